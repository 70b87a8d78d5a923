/*
 * Converts PromoCode objects to and from JSON for LoganSquare through Jackson's streaming API:
 * parse checks that the input is an object and passes each key to parseField, and serialize writes
 * the non-null getters back under the same keys. Five fields are integers that keep JSON null as
 * null; discounttype and promocode are strings.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PromoCode$$JsonObjectMapper extends JsonMapper<PromoCode> {

  @Override
  public PromoCode parse(JsonParser jsonParser) throws IOException {
    PromoCode instance = new PromoCode();

    JsonToken token = jsonParser.getCurrentToken();
    if (token == null) {
      jsonParser.nextToken();
    }

    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Advances key by key until the closing brace; skipChildren after each value steps over nested
    // objects or arrays that no setter reads.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromoCode instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unmatched keys are dropped, nothing is added to the additional-properties map, and a
    // repeated key keeps its last value.
    if ("discounttype".equals(fieldName)) {
      instance.setDiscounttype(jsonParser.getValueAsString(null));
    } else if ("flatoffdiscount".equals(fieldName)) {
      // A number or numeric text becomes its int value, JSON null stays null, and text that is not
      // a number becomes 0; for example, "ten" gives 0.
      instance.setFlatoffdiscount(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("maxdiscount".equals(fieldName)) {
      instance.setMaxdiscount(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("minrequiredtripamount".equals(fieldName)) {
      instance.setMinrequiredtripamount(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("percentagediscount".equals(fieldName)) {
      instance.setPercentagediscount(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("pkpcid".equals(fieldName)) {
      instance.setPkpcid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("promocode".equals(fieldName)) {
      instance.setPromocode(jsonParser.getValueAsString(null));
    }
  }

  /**
   * Keys are written in alphabetical order and null fields are skipped; additionalProperties is
   * not written.
   */
  @Override
  public void serialize(PromoCode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getDiscounttype() != null) {
      jsonGenerator.writeStringField("discounttype", object.getDiscounttype());
    }
    // Example: with only flatoffdiscount 5 and promocode "x" set and writeStartAndEnd true, the
    // output is {"flatoffdiscount":5,"promocode":"x"}.
    if (object.getFlatoffdiscount() != null) {
      jsonGenerator.writeNumberField("flatoffdiscount", object.getFlatoffdiscount());
    }
    if (object.getMaxdiscount() != null) {
      jsonGenerator.writeNumberField("maxdiscount", object.getMaxdiscount());
    }
    if (object.getMinrequiredtripamount() != null) {
      jsonGenerator.writeNumberField("minrequiredtripamount", object.getMinrequiredtripamount());
    }
    if (object.getPercentagediscount() != null) {
      jsonGenerator.writeNumberField("percentagediscount", object.getPercentagediscount());
    }
    if (object.getPkpcid() != null) {
      jsonGenerator.writeNumberField("pkpcid", object.getPkpcid());
    }
    if (object.getPromocode() != null) {
      jsonGenerator.writeStringField("promocode", object.getPromocode());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
