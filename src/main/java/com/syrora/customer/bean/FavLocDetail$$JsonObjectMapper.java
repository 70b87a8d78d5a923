/*
 * Maps FavLocDetail to and from JSON for LoganSquare with Jackson streaming calls. parse reads one
 * object and passes each field's value to parseField, which stores the eight known keys as strings
 * and ignores unknown ones. serialize writes each non-null property back as a JSON string under
 * the same key.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FavLocDetail$$JsonObjectMapper extends JsonMapper<FavLocDetail> {
  @Override
  public FavLocDetail parse(JsonParser jsonParser) throws IOException {
    FavLocDetail instance = new FavLocDetail();
    // Only an unread parser is advanced, so a parser already on START_OBJECT starts here
    // unchanged.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including JSON null or an array, returns null after its
    // nested content has been skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps over a value that is itself an object or array, which keeps the loop at this
      // object's level.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FavLocDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("createdt".equals(fieldName)) {
      instance.setCreatedt(jsonParser.getValueAsString(null));
    } else if ("flocaddress".equals(fieldName)) {
      instance.setFlocaddress(jsonParser.getValueAsString(null));
    } else if ("floclatitude".equals(fieldName)) {
      // The value stays a string: a JSON number 40.71 is stored as "40.71" and is later written
      // back as a string, not a number.
      instance.setFloclatitude(jsonParser.getValueAsString(null));
    } else if ("floclongitude".equals(fieldName)) {
      instance.setFloclongitude(jsonParser.getValueAsString(null));
    } else if ("floctitle".equals(fieldName)) {
      instance.setFloctitle(jsonParser.getValueAsString(null));
    } else if ("pkappuid".equals(fieldName)) {
      instance.setPkappuid(jsonParser.getValueAsString(null));
    } else if ("pkflocid".equals(fieldName)) {
      instance.setPkflocid(jsonParser.getValueAsString(null));
    } else if ("updatedt".equals(fieldName)) {
      instance.setUpdatedt(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FavLocDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, for a caller that manages the
    // surrounding braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCreatedt() != null) {
      jsonGenerator.writeStringField("createdt", object.getCreatedt());
    }
    if (object.getFlocaddress() != null) {
      jsonGenerator.writeStringField("flocaddress", object.getFlocaddress());
    }
    if (object.getFloclatitude() != null) {
      jsonGenerator.writeStringField("floclatitude", object.getFloclatitude());
    }
    if (object.getFloclongitude() != null) {
      jsonGenerator.writeStringField("floclongitude", object.getFloclongitude());
    }
    if (object.getFloctitle() != null) {
      jsonGenerator.writeStringField("floctitle", object.getFloctitle());
    }
    if (object.getPkappuid() != null) {
      jsonGenerator.writeStringField("pkappuid", object.getPkappuid());
    }
    if (object.getPkflocid() != null) {
      jsonGenerator.writeStringField("pkflocid", object.getPkflocid());
    }
    if (object.getUpdatedt() != null) {
      jsonGenerator.writeStringField("updatedt", object.getUpdatedt());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
