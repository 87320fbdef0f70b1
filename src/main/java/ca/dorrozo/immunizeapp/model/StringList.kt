/*
 * An ArrayList of strings that can also be created from any List.
 */
package ca.dorrozo.immunizeapp.model

class StringList(): ArrayList<String>() {

    constructor(list: List<String>) : this() {
        this.addAll(list)
    }

}
