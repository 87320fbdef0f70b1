/*
 * Map from language key to text, with empty and copying constructors.
 */
package ca.dorrozo.immunizeapp.model

class LanguageString : HashMap<String, String> {

    constructor() : super()

    constructor(map: Map<out String, String>) : super(map)

}
