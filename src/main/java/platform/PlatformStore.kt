package platform

interface PlatformStore

/**
 * Has no state; PlatformStore declares no members.
 */
class DefaultPlatformStore : PlatformStore
