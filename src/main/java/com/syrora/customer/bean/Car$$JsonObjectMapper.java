/*
 * Converts Car objects to and from JSON objects, using a streaming Jackson parser and generator
 * under LoganSquare's JsonMapper contract. parse checks that the parser is on an object start,
 * then walks each key/value pair and hands the value to parseField. parseField copies the value as
 * text into the matching Car setter and ignores keys it does not know. serialize writes the
 * non-null properties back as string fields under the same keys, so any key that was absent or
 * null in the input is also absent after a parse-then-serialize round trip.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Car$$JsonObjectMapper extends JsonMapper<Car> {

  @Override
  public Car parse(JsonParser jsonParser) throws IOException {
    Car instance = new Car();
    // A parser that has not been advanced yet has no current token, so it must step forward once
    // before the START_OBJECT test can mean anything.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token and the inner nextToken moves onto its value.
    // skipChildren then jumps past any object or array value that parseField left unread, so the
    // next pass starts on the next key. Duplicate keys are applied in order, so the last one wins.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Car instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("base_distance".equals(fieldName)) {
      instance.setBase_distance(jsonParser.getValueAsString(null));
    } else if ("base_price".equals(fieldName)) {
      instance.setBase_price(jsonParser.getValueAsString(null));
    } else if ("cartype".equals(fieldName)) {
      instance.setCartype(jsonParser.getValueAsString(null));
    } else if ("createdt".equals(fieldName)) {
      instance.setCreatedt(jsonParser.getValueAsString(null));
    } else if ("fare_estimate_extra_price".equals(fieldName)) {
      instance.setFare_estimate_extra_price(jsonParser.getValueAsString(null));
    } else if ("maxpeople".equals(fieldName)) {
      instance.setMaxpeople(jsonParser.getValueAsString(null));
    } else if ("minfare".equals(fieldName)) {
      instance.setMinfare(jsonParser.getValueAsString(null));
    } else if ("pkctid".equals(fieldName)) {
      instance.setPkctid(jsonParser.getValueAsString(null));
    } else if ("pricepermile".equals(fieldName)) {
      instance.setPricepermile(jsonParser.getValueAsString(null));
    } else if ("priority".equals(fieldName)) {
      instance.setPriority(jsonParser.getValueAsString(null));
    } else if ("updatedt".equals(fieldName)) {
      instance.setUpdatedt(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Car object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller can write these fields into an object it has already
    // opened and will close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null properties are left out instead of being written as JSON null, so a Car with only
    // cartype set serializes to a one-key object.
    if (object.getBase_distance() != null) {
      jsonGenerator.writeStringField("base_distance", object.getBase_distance());
    }
    if (object.getBase_price() != null) {
      jsonGenerator.writeStringField("base_price", object.getBase_price());
    }
    if (object.getCartype() != null) {
      jsonGenerator.writeStringField("cartype", object.getCartype());
    }
    if (object.getCreatedt() != null) {
      jsonGenerator.writeStringField("createdt", object.getCreatedt());
    }
    if (object.getFare_estimate_extra_price() != null) {
      jsonGenerator.writeStringField("fare_estimate_extra_price", object.getFare_estimate_extra_price());
    }
    if (object.getMaxpeople() != null) {
      jsonGenerator.writeStringField("maxpeople", object.getMaxpeople());
    }
    if (object.getMinfare() != null) {
      jsonGenerator.writeStringField("minfare", object.getMinfare());
    }
    if (object.getPkctid() != null) {
      jsonGenerator.writeStringField("pkctid", object.getPkctid());
    }
    if (object.getPricepermile() != null) {
      jsonGenerator.writeStringField("pricepermile", object.getPricepermile());
    }
    if (object.getPriority() != null) {
      jsonGenerator.writeStringField("priority", object.getPriority());
    }
    if (object.getUpdatedt() != null) {
      jsonGenerator.writeStringField("updatedt", object.getUpdatedt());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
