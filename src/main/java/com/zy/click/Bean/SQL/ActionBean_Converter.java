/*
 * Turns a list of ActionBean into one Gson JSON string for a database column, and parses that
 * string back into a list.
 */
package com.zy.click.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

public class ActionBean_Converter implements PropertyConverter<List<ActionBean>,String>{
	
	@Override
	public String convertToDatabaseValue(List<ActionBean> entityProperty){
		// Null and empty lists are both stored as null, so an empty list reads back as null, not
		// as an empty list.
		if(entityProperty==null||entityProperty.size()==0)return null;
		return new Gson().toJson(entityProperty);
	}
	
	@Override
	public List<ActionBean> convertToEntityProperty(String databaseValue){
		if(databaseValue==null)return null;
		// The TypeToken keeps the element type, so Gson builds ActionBean objects instead of
		// generic maps.
		Type type=new TypeToken<List<ActionBean>>(){}.getType();
		return new Gson().fromJson(databaseValue,type);
	}


}
