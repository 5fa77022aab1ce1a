package app.db.dao;

import org.greenrobot.greendao.converter.PropertyConverter;

/** Stores an int property in a TEXT column, e.g. 100 as "100". */
public class IntegerConverter implements PropertyConverter<Integer, String> {
    @Override
    public Integer convertToEntityProperty(String databaseValue) {
        return Integer.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(Integer entityProperty) {
        return String.valueOf(entityProperty);
    }
}
