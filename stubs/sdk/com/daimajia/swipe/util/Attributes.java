// Stand-in for the daimajia SwipeLayout library: how many rows of an adapter may be open at once.
package com.daimajia.swipe.util;

public class Attributes {

    public enum Mode { Single, Multiple }
}
