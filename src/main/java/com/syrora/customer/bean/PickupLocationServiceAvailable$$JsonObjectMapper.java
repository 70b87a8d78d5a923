/*
 * Maps PickupLocationServiceAvailable to and from JSON with the same parse loop as the other
 * LoganSquare mappers here: parse checks for an object, then hands each key to parseField. The
 * three flags use JSON keys with an "is" prefix that their setters lack, and the three text fields
 * are kept as strings.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PickupLocationServiceAvailable$$JsonObjectMapper extends JsonMapper<PickupLocationServiceAvailable> {

  @Override
  public PickupLocationServiceAvailable parse(JsonParser jsonParser) throws IOException {
    PickupLocationServiceAvailable instance = new PickupLocationServiceAvailable();

    JsonToken token = jsonParser.getCurrentToken();
    if (token == null) {
      jsonParser.nextToken();
    }

    // A non-object value returns null after skipChildren steps past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PickupLocationServiceAvailable instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Flags are read with getValueAsBoolean, so a JSON null sets false and a missing key leaves
    // false, never null; a number reads as true when it is nonzero.
    if ("isAllowByTheHourRequest".equals(fieldName)) {
      instance.setAllowByTheHourRequest(jsonParser.getValueAsBoolean());
    } else if ("isAllowOnDemandRequest".equals(fieldName)) {
      instance.setAllowOnDemandRequest(jsonParser.getValueAsBoolean());
    } else if ("isAllowReservationRequest".equals(fieldName)) {
      instance.setAllowReservationRequest(jsonParser.getValueAsBoolean());
    } else if ("futureMinuteFromAllowByTheHour".equals(fieldName)) {
      // A JSON number such as 30 is stored as the string "30"; JSON null stays null.
      instance.setFutureMinuteFromAllowByTheHour(jsonParser.getValueAsString(null));
    } else if ("futureMinuteFromAllowReservation".equals(fieldName)) {
      instance.setFutureMinuteFromAllowReservation(jsonParser.getValueAsString(null));
    } else if ("minimumBookingHours".equals(fieldName)) {
      instance.setMinimumBookingHours(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(PickupLocationServiceAvailable object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The flags are primitives, so all three are always written, false included; {} parsed and
    // serialized again comes out as three false flags with no text fields.
    jsonGenerator.writeBooleanField("isAllowByTheHourRequest", object.isAllowByTheHourRequest());
    jsonGenerator.writeBooleanField("isAllowOnDemandRequest", object.isAllowOnDemandRequest());
    jsonGenerator.writeBooleanField("isAllowReservationRequest", object.isAllowReservationRequest());
    if (object.getFutureMinuteFromAllowByTheHour() != null) {
      jsonGenerator.writeStringField("futureMinuteFromAllowByTheHour", object.getFutureMinuteFromAllowByTheHour());
    }
    if (object.getFutureMinuteFromAllowReservation() != null) {
      jsonGenerator.writeStringField("futureMinuteFromAllowReservation", object.getFutureMinuteFromAllowReservation());
    }
    if (object.getMinimumBookingHours() != null) {
      jsonGenerator.writeStringField("minimumBookingHours", object.getMinimumBookingHours());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
