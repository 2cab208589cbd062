package sg

/**
 * The mapper test turns these into a content section: the title "Storage", then "Privacy: <url>"
 * and "Opt out: <url>" lines, with "Cookies" as the link label.
 */
class TextLabels(val serviceLabels: ServiceLabels)

/** The labels of a service's tracking info. */
class ServiceLabels(val title: String, val privacyPolicy: String, val optOut: String, val cookies: String)
