package ca.dorrozo.javelin

/**
 * Object types and actions passed to simpleBroadcast. Each constant's name is the string that the
 * app's JavelinInterface matches on, e.g. ObjectType.Language.name is "Language".
 */
object JavelinDefs {
    enum class ObjectType { Language }

    enum class ActionType { READ, UPDATE }
}
