package actions

/** A tappable link: its label, and what a tap does. */
class LinkAction(val label: String, val onClick: () -> Unit)
