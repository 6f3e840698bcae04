/*
 * Has an empty body, with no fields or methods declared.
 */
package com.bradelin.trailsense;

public final class R$style {
}
