/*
 * Each get() call returns a new BundleSupplier, so callers never share an instance.
 */
package app.pkginfo;

public final class ObjectFactory implements InstanceProvider {

    @Override
    public final Object get() {
        return new BundleSupplier();
    }

}
