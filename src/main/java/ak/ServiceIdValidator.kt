package ak

/** A service id is one or more letters, digits, '-' or '_'. */
object ServiceIdValidator {
    private val pattern = Regex("[A-Za-z0-9_-]+")

    /**
     * matches needs the whole id to fit the pattern, so "a b" or "a.b" is invalid.
     */
    fun isValid(id: String): Boolean = pattern.matches(id)
}
