package app.pkginfo;

/**
 * Empty object.
 */
public final class EmptyHolder {
}
