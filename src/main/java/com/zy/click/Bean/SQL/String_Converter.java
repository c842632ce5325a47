/*
 * greenDAO property converter that stores a List<String> column as a JSON array string through
 * Gson and reads it back into a list.
 */
package com.zy.click.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

public class String_Converter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // A null column reads back as null rather than as an empty list.
        if (databaseValue == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        // Empty lists are stored as null too, so an empty list comes back as null after a round
        // trip.
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }
}
