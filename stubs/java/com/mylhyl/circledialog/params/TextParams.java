/*
 * Stand-in for CircleDialog's TextParams (com.mylhyl.circledialog, not served by any registry reachable
 * here): the text's padding, left, top, right, bottom, in pixels.
 */
package com.mylhyl.circledialog.params;

public class TextParams {
    public int[] padding = {50, 50, 50, 50};
}
