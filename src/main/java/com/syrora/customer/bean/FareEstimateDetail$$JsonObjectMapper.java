/*
 * Reads and writes FareEstimateDetail as JSON for LoganSquare through Jackson's streaming API.
 * parse consumes one object and routes each key's value to parseField, which matches twelve known
 * keys and ignores the rest. serialize emits each non-null property under the same key, so a round
 * trip keeps the key names. pkctid is the only numeric field; every other property is read and
 * written as a string.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FareEstimateDetail$$JsonObjectMapper extends JsonMapper<FareEstimateDetail> {
  @Override
  public FareEstimateDetail parse(JsonParser jsonParser) throws IOException {
    FareEstimateDetail instance = new FareEstimateDetail();
    // The parser is advanced only when it has not read anything yet, so a caller that has already
    // moved onto the object's start token is not pushed past it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for JSON null, arrays and scalars. skipChildren moves past an array's contents
    // so the caller's parser is left after the whole value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, steps onto its value and lets parseField read it. The loop
    // ends at this object's END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays, which no branch reads, so their inner fields are not taken
      // as keys of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FareEstimateDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("baseDistance".equals(fieldName)) {
      // getValueAsString turns a numeric value into its text, so 2.5 is stored as "2.5". JSON
      // null, objects and arrays give the null default.
      instance.setBaseDistance(jsonParser.getValueAsString(null));
    } else if ("basePrice".equals(fieldName)) {
      instance.setBasePrice(jsonParser.getValueAsString(null));
    } else if ("cartype".equals(fieldName)) {
      instance.setCartype(jsonParser.getValueAsString(null));
    } else if ("createdt".equals(fieldName)) {
      instance.setCreatedt(jsonParser.getValueAsString(null));
    } else if ("fareEstimateExtraPrice".equals(fieldName)) {
      instance.setFareEstimateExtraPrice(jsonParser.getValueAsString(null));
    } else if ("maxpeople".equals(fieldName)) {
      instance.setMaxpeople(jsonParser.getValueAsString(null));
    } else if ("milespointmultiplication".equals(fieldName)) {
      instance.setMilespointmultiplication(jsonParser.getValueAsString(null));
    } else if ("minfare".equals(fieldName)) {
      instance.setMinfare(jsonParser.getValueAsString(null));
    } else if ("pkctid".equals(fieldName)) {
      // JSON null is checked first because getValueAsInt would give 0 for it. A string such as "7"
      // becomes 7.
      instance.setPkctid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null);
    } else if ("pricepermile".equals(fieldName)) {
      instance.setPricepermile(jsonParser.getValueAsString(null));
    } else if ("priceperminute".equals(fieldName)) {
      instance.setPriceperminute(jsonParser.getValueAsString(null));
    } else if ("updatedt".equals(fieldName)) {
      instance.setUpdatedt(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FareEstimateDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the fields go into an object that the caller has already
    // opened and will close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBaseDistance() != null) {
      jsonGenerator.writeStringField("baseDistance", object.getBaseDistance());
    }
    if (object.getBasePrice() != null) {
      jsonGenerator.writeStringField("basePrice", object.getBasePrice());
    }
    if (object.getCartype() != null) {
      jsonGenerator.writeStringField("cartype", object.getCartype());
    }
    if (object.getCreatedt() != null) {
      jsonGenerator.writeStringField("createdt", object.getCreatedt());
    }
    if (object.getFareEstimateExtraPrice() != null) {
      jsonGenerator.writeStringField("fareEstimateExtraPrice", object.getFareEstimateExtraPrice());
    }
    if (object.getMaxpeople() != null) {
      jsonGenerator.writeStringField("maxpeople", object.getMaxpeople());
    }
    if (object.getMilespointmultiplication() != null) {
      jsonGenerator.writeStringField("milespointmultiplication", object.getMilespointmultiplication());
    }
    if (object.getMinfare() != null) {
      jsonGenerator.writeStringField("minfare", object.getMinfare());
    }
    if (object.getPkctid() != null) {
      // Unlike the other fields this is written as a JSON number, so a value read from "7" goes
      // back out as 7.
      jsonGenerator.writeNumberField("pkctid", object.getPkctid());
    }
    if (object.getPricepermile() != null) {
      jsonGenerator.writeStringField("pricepermile", object.getPricepermile());
    }
    if (object.getPriceperminute() != null) {
      jsonGenerator.writeStringField("priceperminute", object.getPriceperminute());
    }
    if (object.getUpdatedt() != null) {
      jsonGenerator.writeStringField("updatedt", object.getUpdatedt());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
