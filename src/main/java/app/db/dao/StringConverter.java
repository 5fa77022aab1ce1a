/*
 * Passes String values unchanged between an entity property and its database column, in both
 * directions, null included.
 */
package app.db.dao;

import org.greenrobot.greendao.converter.PropertyConverter;

/** Stores a String property as it is. */
public class StringConverter implements PropertyConverter<String, String> {
    @Override
    public String convertToEntityProperty(String databaseValue) {
        return databaseValue;
    }

    @Override
    public String convertToDatabaseValue(String entityProperty) {
        return entityProperty;
    }
}
