/*
 * Declares the TabsCoordinator interface and a default implementation holding the service
 * registry.
 */
package tabs

import app.container.ServiceRegistry

interface TabsCoordinator

class DefaultTabsCoordinator(private val registry: ServiceRegistry) : TabsCoordinator
