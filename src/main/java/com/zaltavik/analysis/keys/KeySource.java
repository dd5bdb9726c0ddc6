/*
 * Ten static getters that each return null, plus twenty-six empty subclasses that add nothing to
 * them.
 */
package com.zaltavik.analysis.keys;

/**
 * The key strings that ConfigKeys loads are kept hidden in the product and are not part of this
 * source, so every key reads as absent (null) and ConfigKeys.hasAllKeys() answers false.
 */
class KeySource {
    /**
     * Each getter takes no input and holds no state, so every call from any caller yields null.
     */
    static String getKey1() { return null; }
    static String getKey2() { return null; }
    static String getKey3() { return null; }
    static String getKey4() { return null; }
    static String getKey5() { return null; }
    static String getKey6() { return null; }
    static String getKey7() { return null; }
    static String getKey8() { return null; }
    static String getKey9() { return null; }
    static String getKey10() { return null; }
}

/**
 * These subclasses declare no members, so calling a static getter through any of them, such as
 * KeySourceA.getKey1(), runs KeySource's method and returns null.
 */
class KeySourceA extends KeySource {}
class KeySourceB extends KeySource {}
class KeySourceC extends KeySource {}
class KeySourceD extends KeySource {}
class KeySourceE extends KeySource {}
class KeySourceF extends KeySource {}
class KeySourceG extends KeySource {}
class KeySourceH extends KeySource {}
class KeySourceI extends KeySource {}
class KeySourceJ extends KeySource {}
class KeySourceK extends KeySource {}
class KeySourceL extends KeySource {}
class KeySourceM extends KeySource {}
class KeySourceN extends KeySource {}
class KeySourceO extends KeySource {}
class KeySourceP extends KeySource {}
class KeySourceQ extends KeySource {}
class KeySourceR extends KeySource {}
class KeySourceS extends KeySource {}
class KeySourceT extends KeySource {}
class KeySourceU extends KeySource {}
class KeySourceV extends KeySource {}
class KeySourceW extends KeySource {}
class KeySourceX extends KeySource {}
class KeySourceY extends KeySource {}
/**
 * KeySourceZ closes the run of one subclass for each letter from A to Z.
 */
class KeySourceZ extends KeySource {}
