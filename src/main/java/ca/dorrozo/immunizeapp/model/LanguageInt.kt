/*
 * Map from language key to int, with empty and copying constructors.
 */
package ca.dorrozo.immunizeapp.model

class LanguageInt : HashMap<String, Int> {

    constructor() : super()

    constructor(map: Map<out String, Int>) : super(map)

}
