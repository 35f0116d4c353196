/*
 * Reads build metadata (name, version and build time) from a properties resource on the classpath.
 * Each getter goes through getBuildProperty, which loads the resource again on every call, so
 * nothing is cached and the stream is opened and closed each time. A missing resource, a missing
 * key or a load failure yields "unknown" instead of an exception.
 */
package it.wki.sispac.carrier;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Version {
    private static final String DEFAULT_VALUE = "unknown";
    private static final String RESOURCES_PATH = "/META-INF/buildprops/carrier_build.properties";

    private static final String BUILD_TIME_FIELD = "application.buildtime";
    private static final String BUILD_NAME_FIELD = "application.name";
    private static final String BUILD_VERSION_FIELD = "application.version";

    private static Log log = LogFactory.getLog(Version.class);

    @SuppressWarnings("PMD.ConfusingTernary")
	public static String getName() {
        return getBuildProperty(BUILD_NAME_FIELD);
    }

    @SuppressWarnings("PMD.ConfusingTernary")
	public static String getVersion() {
        return getBuildProperty(BUILD_VERSION_FIELD);
    }

    @SuppressWarnings("PMD.ConfusingTernary")
	public static String getBuildTime() {
        return getBuildProperty(BUILD_TIME_FIELD);
    }

    private static String getBuildProperty(String key) {
        InputStream input = null;
        String value;
        try {
            Properties property = new Properties();
            input = Version.class.getResourceAsStream(RESOURCES_PATH);
            if(input != null) {
                property.load(input);

                // A key absent from the file falls back to the default; for example, a file with
                // no application.version line gives "unknown".
                value = property.getProperty(key, DEFAULT_VALUE);
            }
            else {
                log.warn("build properties file not found!");
                value = DEFAULT_VALUE;
            }
        }
        catch(IOException e) {
            log.error("Exception loading build property", e);

            value = DEFAULT_VALUE;
        }
        finally {
            // A failure while closing is only logged, so it cannot replace the value already
            // chosen.
            if(input != null) {
                try {
                    input.close();
                }
                catch(IOException e) {
                    log.warn(e);
                }
            }
        }

        return value;
    }

    /**
     * Metodo che restituisce un dettaglio delle informazioni di build.
     */
    public static String getBuildInfo() {
        // With both properties missing, this returns "unknown (unknown)".
        return getVersion() + " (" + getBuildTime() + ")";
    }
}
