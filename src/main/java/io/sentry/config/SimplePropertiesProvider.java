/*
 * Reads configuration from a java.util.Properties object, putting a fixed prefix in front of every
 * key it looks up. getProperty returns one prefixed value passed through
 * StringUtils.removeSurrounding. getMap gathers every entry under the prefix plus "tags." into a
 * new map keyed by the rest of the key.
 */
package io.sentry.config;

import io.sentry.util.Objects;
import io.sentry.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class SimplePropertiesProvider implements PropertiesProvider {
  public final Properties properties;
  public final String prefix;

  public SimplePropertiesProvider(final Properties properties) {
    // With no prefix, keys are looked up exactly as given.
    this("", properties);
  }

  public SimplePropertiesProvider(final String prefix, final Properties properties) {
    this.prefix = prefix;
    // Only the Properties object is null-checked; the prefix is stored as passed.
    this.properties = Objects.requireNonNull(properties, "properties are required");
  }

  @Override
  public Map<String, String> getMap() {
    final String tagPrefix = this.prefix + "tags.";
    final Map<String, String> map = new HashMap<>();

    for (final Map.Entry<Object, Object> entry : properties.entrySet()) {
      // A Properties table can hold non-String keys or values put in through the Hashtable API;
      // such entries are skipped rather than cast.
      if (entry.getKey() instanceof String && entry.getValue() instanceof String) {
        final String key = (String) entry.getKey();
        if (key.startsWith(tagPrefix)) {
          final String value = StringUtils.removeSurrounding((String) entry.getValue());
          // With prefix "sentry.", the entry "sentry.tags.env" lands in the map under key "env".
          // If two source keys give the same suffix, the one iterated later wins.
          map.put(key.substring(tagPrefix.length()), value);
        }
      }
    }

    return map;
  }

  @Override
  public String getProperty(final String property) {
    final String propInPackage = this.prefix + property;

    // A missing key makes Properties.getProperty return null, and that null is what goes to
    // removeSurrounding.
    return StringUtils.removeSurrounding(this.properties.getProperty(propInPackage));
  }
}
