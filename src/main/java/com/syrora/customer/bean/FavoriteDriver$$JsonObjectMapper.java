/*
 * Converts FavoriteDriver to and from JSON for LoganSquare using Jackson streaming. parse reads
 * one object and hands each value to parseField, which fills eight string properties and the
 * isfavoritedriver flag and ignores other keys. serialize writes the non-null strings plus the
 * flag. The flag is always written because it is a primitive.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FavoriteDriver$$JsonObjectMapper extends JsonMapper<FavoriteDriver> {
  @Override
  public FavoriteDriver parse(JsonParser jsonParser) throws IOException {
    FavoriteDriver instance = new FavoriteDriver();
    // The parser is advanced only when nothing has been read yet; a parser already on the object's
    // start token is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as JSON null or an array gives null, and skipChildren consumes an
    // array's contents first.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested object or array left by parseField, so the next token is this object's
      // next key or its end.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FavoriteDriver instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cartypes".equals(fieldName)) {
      instance.setCartypes(jsonParser.getValueAsString(null));
    } else if ("drlargeimg".equals(fieldName)) {
      instance.setDrlargeimg(jsonParser.getValueAsString(null));
    } else if ("drmediumimg".equals(fieldName)) {
      instance.setDrmediumimg(jsonParser.getValueAsString(null));
    } else if ("droriginalimg".equals(fieldName)) {
      instance.setDroriginalimg(jsonParser.getValueAsString(null));
    } else if ("drsmallimg".equals(fieldName)) {
      instance.setDrsmallimg(jsonParser.getValueAsString(null));
    } else if ("fname".equals(fieldName)) {
      instance.setFname(jsonParser.getValueAsString(null));
    } else if ("isfavoritedriver".equals(fieldName)) {
      // getValueAsBoolean gives true for true, for a nonzero integer such as 1, and for the string
      // "true". It gives false for null, 0, false or any other text, so a JSON null flag cannot be
      // told apart from false.
      instance.setIsfavoritedriver(jsonParser.getValueAsBoolean());
    } else if ("lname".equals(fieldName)) {
      instance.setLname(jsonParser.getValueAsString(null));
    } else if ("pkdrid".equals(fieldName)) {
      instance.setPkdrid(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FavoriteDriver object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCartypes() != null) {
      jsonGenerator.writeStringField("cartypes", object.getCartypes());
    }
    if (object.getDrlargeimg() != null) {
      jsonGenerator.writeStringField("drlargeimg", object.getDrlargeimg());
    }
    if (object.getDrmediumimg() != null) {
      jsonGenerator.writeStringField("drmediumimg", object.getDrmediumimg());
    }
    if (object.getDroriginalimg() != null) {
      jsonGenerator.writeStringField("droriginalimg", object.getDroriginalimg());
    }
    if (object.getDrsmallimg() != null) {
      jsonGenerator.writeStringField("drsmallimg", object.getDrsmallimg());
    }
    if (object.getFname() != null) {
      jsonGenerator.writeStringField("fname", object.getFname());
    }
    // Always written, so an object whose JSON lacked this key serializes with "isfavoritedriver":
    // false.
    jsonGenerator.writeBooleanField("isfavoritedriver", object.isfavoritedriver());
    if (object.getLname() != null) {
      jsonGenerator.writeStringField("lname", object.getLname());
    }
    if (object.getPkdrid() != null) {
      jsonGenerator.writeStringField("pkdrid", object.getPkdrid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
