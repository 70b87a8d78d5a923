/*
 * Converts Payment objects to and from JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse walks one JSON object and passes each key and value to parseField, which picks
 * the matching setter; serialize reads the getters and writes the same key names. Integer fields
 * keep JSON null as null, and null fields are left out of the output.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Payment$$JsonObjectMapper extends JsonMapper<Payment> {

  @Override
  public Payment parse(JsonParser jsonParser) throws IOException {
    Payment instance = new Payment();

    // A fresh parser has no current token yet, so it is advanced once; a parser that a caller has
    // already positioned is used where it stands.
    JsonToken token = jsonParser.getCurrentToken();
    if (token == null) {
      jsonParser.nextToken();
    }

    // For a JSON null, number or array the result is null, and skipChildren steps over a whole
    // array so the caller continues after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, as under an unknown key, so
      // the next nextToken reaches the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Payment instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and case-sensitively; unknown keys are ignored and not stored in the
    // additional-properties map, and a repeated key keeps its last value. getValueAsString(null)
    // gives text for strings, numbers and booleans, and null for JSON null.
    if ("authcustomerpaymentprofileid".equals(fieldName)) {
      instance.setAuthcustomerpaymentprofileid(jsonParser.getValueAsString(null));
    } else if ("cardexpmonth".equals(fieldName)) {
      instance.setCardexpmonth(jsonParser.getValueAsString(null));
    } else if ("cardexpyear".equals(fieldName)) {
      instance.setCardexpyear(jsonParser.getValueAsString(null));
    } else if ("cardicon".equals(fieldName)) {
      instance.setCardicon(jsonParser.getValueAsString(null));
    } else if ("cardnumber".equals(fieldName)) {
      instance.setCardnumber(jsonParser.getValueAsString(null));
    } else if ("cardonname".equals(fieldName)) {
      instance.setCardonname(jsonParser.getValueAsString(null));
    } else if ("cardtype".equals(fieldName)) {
      instance.setCardtype(jsonParser.getValueAsString(null));
    } else if ("createdt".equals(fieldName)) {
      instance.setCreatedt(jsonParser.getValueAsString(null));
    } else if ("fkappuid".equals(fieldName)) {
      // Checking for JSON null first keeps null instead of 0; other tokens go through
      // getValueAsInt, which reads "12" as 12 and unreadable text as 0.
      instance.setFkappuid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("googlewalletemail".equals(fieldName)) {
      instance.setGooglewalletemail(jsonParser.getValueAsString(null));
    } else if ("isvalidcard".equals(fieldName)) {
      instance.setIsvalidcard(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("paydefault".equals(fieldName)) {
      instance.setPaydefault(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("paypalemail".equals(fieldName)) {
      instance.setPaypalemail(jsonParser.getValueAsString(null));
    } else if ("paypalfname".equals(fieldName)) {
      instance.setPaypalfname(jsonParser.getValueAsString(null));
    } else if ("paypallname".equals(fieldName)) {
      instance.setPaypallname(jsonParser.getValueAsString(null));
    } else if ("paytype".equals(fieldName)) {
      instance.setPaytype(jsonParser.getValueAsString(null));
    } else if ("pkpayid".equals(fieldName)) {
      instance.setPkpayid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("updatedt".equals(fieldName)) {
      instance.setUpdatedt(jsonParser.getValueAsString(null));
    }
  }

  /**
   * Writes non-null fields in alphabetical key order; with writeStartAndEnd false the caller
   * supplies the braces, so the fields join an object it already opened.
   */
  @Override
  public void serialize(Payment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Example: with only pkpayid 7 and paytype "x" set and writeStartAndEnd true, the output is
    // {"paytype":"x","pkpayid":7}.
    if (object.getAuthcustomerpaymentprofileid() != null) {
      jsonGenerator.writeStringField("authcustomerpaymentprofileid", object.getAuthcustomerpaymentprofileid());
    }
    if (object.getCardexpmonth() != null) {
      jsonGenerator.writeStringField("cardexpmonth", object.getCardexpmonth());
    }
    if (object.getCardexpyear() != null) {
      jsonGenerator.writeStringField("cardexpyear", object.getCardexpyear());
    }
    if (object.getCardicon() != null) {
      jsonGenerator.writeStringField("cardicon", object.getCardicon());
    }
    if (object.getCardnumber() != null) {
      jsonGenerator.writeStringField("cardnumber", object.getCardnumber());
    }
    if (object.getCardonname() != null) {
      jsonGenerator.writeStringField("cardonname", object.getCardonname());
    }
    if (object.getCardtype() != null) {
      jsonGenerator.writeStringField("cardtype", object.getCardtype());
    }
    if (object.getCreatedt() != null) {
      jsonGenerator.writeStringField("createdt", object.getCreatedt());
    }
    if (object.getFkappuid() != null) {
      jsonGenerator.writeNumberField("fkappuid", object.getFkappuid());
    }
    if (object.getGooglewalletemail() != null) {
      jsonGenerator.writeStringField("googlewalletemail", object.getGooglewalletemail());
    }
    if (object.getIsvalidcard() != null) {
      jsonGenerator.writeNumberField("isvalidcard", object.getIsvalidcard());
    }
    if (object.getPaydefault() != null) {
      jsonGenerator.writeNumberField("paydefault", object.getPaydefault());
    }
    if (object.getPaypalemail() != null) {
      jsonGenerator.writeStringField("paypalemail", object.getPaypalemail());
    }
    if (object.getPaypalfname() != null) {
      jsonGenerator.writeStringField("paypalfname", object.getPaypalfname());
    }
    if (object.getPaypallname() != null) {
      jsonGenerator.writeStringField("paypallname", object.getPaypallname());
    }
    if (object.getPaytype() != null) {
      jsonGenerator.writeStringField("paytype", object.getPaytype());
    }
    if (object.getPkpayid() != null) {
      jsonGenerator.writeNumberField("pkpayid", object.getPkpayid());
    }
    if (object.getUpdatedt() != null) {
      jsonGenerator.writeStringField("updatedt", object.getUpdatedt());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
