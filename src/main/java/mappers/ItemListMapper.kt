package mappers

/** The items of a service's list to show: none for a missing list, and no blank ones. */
fun List<String>?.toItemList(): List<String> = orEmpty().filterNot { it.isBlank() }
