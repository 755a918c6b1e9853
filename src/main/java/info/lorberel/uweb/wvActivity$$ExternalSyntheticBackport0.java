/*
 * Declares an empty final class holding no fields or methods.
 */
package info.lorberel.uweb;

public final class wvActivity$$ExternalSyntheticBackport0 {
}
