/*
 * Marker interface whose default implementation holds an AttributeService.
 */
package attributeholder

import attributes.AttributeService

interface AttributeHolder

class DefaultAttributeHolder(private val attributeService: AttributeService) : AttributeHolder
