/*
 * Declares an empty final class that has no members and no behaviour.
 */
package com.taltato.lib.common;

public final class Defaults {
}
