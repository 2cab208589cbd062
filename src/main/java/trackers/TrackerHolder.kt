/*
 * Declares a tracker holder class that keeps a key-value storage and declares no members.
 */
package trackers

import storage.KeyValueStorage

class TrackerHolder(private val storage: KeyValueStorage)
