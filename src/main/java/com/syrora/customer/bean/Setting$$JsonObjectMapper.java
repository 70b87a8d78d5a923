/*
 * Converts Setting to and from JSON through LoganSquare's JsonMapper, using Jackson's streaming
 * parser and generator. It reads and writes only the intervalInMinuteForFutureTripAdd key.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Setting$$JsonObjectMapper extends JsonMapper<Setting> {
  @Override
  public Setting parse(JsonParser jsonParser) throws IOException {
    Setting object = new Setting();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped and yields null
    // rather than an empty Setting.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips a nested object or array left unread, such as the value of an unknown key, so the
      // next nextToken lands on the following field name. On a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Setting object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("intervalInMinuteForFutureTripAdd".equals(fieldName)) {
      // getValueAsString(null) turns any scalar into text, so 15 is stored as "15". A JSON null,
      // object or array gives null.
      object.setIntervalInMinuteForFutureTripAdd(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Setting object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getIntervalInMinuteForFutureTripAdd() != null) {
      jsonGenerator.writeStringField("intervalInMinuteForFutureTripAdd", object.getIntervalInMinuteForFutureTripAdd());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
