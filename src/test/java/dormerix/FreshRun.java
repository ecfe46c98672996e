package dormerix;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;

/**
 * Runs each test as a new run of the program: the game's classes loaded afresh (so its statics start
 * as at a start), with a new empty user home for its records.
 */
public final class FreshRun extends BlockJUnit4ClassRunner {

    public FreshRun(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Statement methodInvoker(FrameworkMethod method, Object test) {
        return new Statement() {
            public void evaluate() throws Throwable {
                // Each test gets its own empty home directory, so records written by one test
                // never reach another.
                System.setProperty("user.home", Files.createTempDirectory("home").toString());
                // The method runs inside a fresh class loader, so game statics start over for
                // every test.
                inNewRun(getTestClass().getJavaClass(), method.getName());
            }
        };
    }

    /** Calls {@code method} of a new {@code testClass} in a new run, keeping the user home. */
    public static void inNewRun(Class<?> testClass, String method) throws Throwable {
        // The test classes and the game classes. Both are loaded by the new loader, so the test
        // sees the fresh game classes.
        URL[] urls = {FreshRun.class.getProtectionDomain().getCodeSource().getLocation(),
            dormerix.core.Engine.class.getProtectionDomain().getCodeSource().getLocation()};
        ClassLoader loader = new URLClassLoader(urls, FreshRun.class.getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Other classes, including JUnit and the JDK, come from the parent and are shared
                // with the runner. Only dormerix classes are defined anew.
                if (!name.startsWith("dormerix.")) {
                    return super.loadClass(name, resolve);
                }
                synchronized (getClassLoadingLock(name)) {
                    // Under the lock, a class already defined by this loader is reused. Defining
                    // it a second time would fail.
                    Class<?> loaded = findLoadedClass(name);
                    return loaded != null ? loaded : findClass(name);
                }
            }
        };
        // The class passed in only supplies a name. The method must be public and take no
        // arguments, and the class needs a no-argument constructor.
        Class<?> fresh = loader.loadClass(testClass.getName());
        try {
            fresh.getMethod(method).invoke(fresh.getDeclaredConstructor().newInstance());
        } catch (InvocationTargetException ex) {
            // Rethrows the test's own failure, such as an AssertionError, instead of the
            // reflective wrapper.
            throw ex.getCause();
        }
    }
}
