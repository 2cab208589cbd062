/*
 * Declares the Serializer class, which has no constructor parameters or members.
 */
package serialization

class Serializer
