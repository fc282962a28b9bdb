/*
 * Empty class with no members, holding no state or behaviour.
 */
package app.placeholder

class LoginEntryHandler
