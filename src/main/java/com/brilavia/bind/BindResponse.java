/*
 * Typed bind result that adds nothing to the key and value of ResultPair.
 */
package com.brilavia.bind;

import com.brilavia.ResultPair;

public class BindResponse extends ResultPair {

    public BindResponse() {
    }

}
