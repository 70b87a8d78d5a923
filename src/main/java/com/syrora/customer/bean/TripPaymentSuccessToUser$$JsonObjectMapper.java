/*
 * Converts TripPaymentSuccessToUser to and from JSON through LoganSquare's JsonMapper contract,
 * using Jackson's streaming parser and generator. parse positions the parser on an object, then
 * for each field reads the name, advances to its value and passes both to parseField. parseField
 * matches the name against a fixed set of keys and calls the matching setter, and serialize walks
 * the same keys through the getters. The key strings here, not the Java field names, define the
 * JSON shape. Changing a key string breaks both directions, while renaming a getter or setter
 * breaks compilation here.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TripPaymentSuccessToUser$$JsonObjectMapper extends JsonMapper<TripPaymentSuccessToUser> {
  @Override
  public TripPaymentSuccessToUser parse(JsonParser jsonParser) throws IOException {
    TripPaymentSuccessToUser object = new TripPaymentSuccessToUser();
    // A parser not yet started has no current token, so it is advanced once to reach the first
    // token. A parser already on a token is used from there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input, such as JSON null or an array, is skipped, and null is returned
    // instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // After parseField, any nested object or array the field left unread is skipped, such as the
      // value of an unknown key. The loop's next nextToken then lands on the following field name
      // or END_OBJECT.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(TripPaymentSuccessToUser object, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are tested in order and the first match wins; unknown keys fall through and are
    // ignored. A key repeated in the input calls its setter again, so the last value wins.
    // getValueAsString(null) turns any scalar into text, so a numeric 15 becomes "15", and a JSON
    // null gives null.
    if ("actualtripamount".equals(fieldName)) {
      object.setActualtripamount(jsonParser.getValueAsString(null));
    } else if ("bookingfee".equals(fieldName)) {
      object.setBookingfee(jsonParser.getValueAsString(null));
    } else if ("cancelbyuser".equals(fieldName)) {
      // Integer keys check for a JSON null first, so the field stays null instead of becoming 0.
      // getValueAsInt() coerces every other value: 7 gives 7, "7" gives 7, true gives 1, and
      // non-numeric text gives 0. The conditional's type is Integer, so the null branch causes no
      // unboxing.
      object.setCancelbyuser(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("drlargeimg".equals(fieldName)) {
      object.setDrlargeimg(jsonParser.getValueAsString(null));
    } else if ("drmediumimg".equals(fieldName)) {
      object.setDrmediumimg(jsonParser.getValueAsString(null));
    } else if ("droriginalimg".equals(fieldName)) {
      object.setDroriginalimg(jsonParser.getValueAsString(null));
    } else if ("drsmallimg".equals(fieldName)) {
      object.setDrsmallimg(jsonParser.getValueAsString(null));
    } else if ("endtime".equals(fieldName)) {
      object.setEndtime(jsonParser.getValueAsString(null));
    } else if ("isfavoritedriver".equals(fieldName)) {
      object.setIsfavoritedriver(jsonParser.getValueAsString(null));
    } else if ("ispaymentsuccess".equals(fieldName)) {
      object.setIspaymentsuccess(jsonParser.getValueAsString(null));
    } else if ("loyaltyUserDiscount".equals(fieldName)) {
      object.setLoyaltyUserDiscount(jsonParser.getValueAsString(null));
    } else if ("loyaltycostoff".equals(fieldName)) {
      object.setLoyaltycostoff(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("msg".equals(fieldName)) {
      object.setMsg(jsonParser.getValueAsString(null));
    } else if ("pkappuid".equals(fieldName)) {
      object.setPkappuid(jsonParser.getValueAsString(null));
    } else if ("pkdrid".equals(fieldName)) {
      object.setPkdrid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("pktripid".equals(fieldName)) {
      object.setPktripid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("starttime".equals(fieldName)) {
      object.setStarttime(jsonParser.getValueAsString(null));
    } else if ("tripTotalLengthMI".equals(fieldName)) {
      object.setTripTotalLengthMI(jsonParser.getValueAsString(null));
    } else if ("tripamount".equals(fieldName)) {
      object.setTripamount(jsonParser.getValueAsString(null));
    } else if ("tripdate".equals(fieldName)) {
      object.setTripdate(jsonParser.getValueAsString(null));
    } else if ("tripendtime".equals(fieldName)) {
      object.setTripendtime(jsonParser.getValueAsString(null));
    } else if ("triphour".equals(fieldName)) {
      object.setTriphour(jsonParser.getValueAsString(null));
    } else if ("tripstartaddress".equals(fieldName)) {
      object.setTripstartaddress(jsonParser.getValueAsString(null));
    } else if ("tripstopaddress".equals(fieldName)) {
      object.setTripstopaddress(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      object.setType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(TripPaymentSuccessToUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written, and the caller supplies the
    // enclosing braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when it is non-null, so an unset field leaves its key out, and
    // parsing that output leaves the field null again.
    if (object.getActualtripamount() != null) {
      jsonGenerator.writeStringField("actualtripamount", object.getActualtripamount());
    }
    if (object.getBookingfee() != null) {
      jsonGenerator.writeStringField("bookingfee", object.getBookingfee());
    }
    if (object.getCancelbyuser() != null) {
      // The four Integer fields use writeNumberField and come out as JSON numbers such as 42.
      // pkappuid and the amount fields come out as JSON strings such as "42".
      jsonGenerator.writeNumberField("cancelbyuser", object.getCancelbyuser());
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
    if (object.getEndtime() != null) {
      jsonGenerator.writeStringField("endtime", object.getEndtime());
    }
    if (object.getIsfavoritedriver() != null) {
      jsonGenerator.writeStringField("isfavoritedriver", object.getIsfavoritedriver());
    }
    if (object.getIspaymentsuccess() != null) {
      jsonGenerator.writeStringField("ispaymentsuccess", object.getIspaymentsuccess());
    }
    if (object.getLoyaltyUserDiscount() != null) {
      jsonGenerator.writeStringField("loyaltyUserDiscount", object.getLoyaltyUserDiscount());
    }
    if (object.getLoyaltycostoff() != null) {
      jsonGenerator.writeNumberField("loyaltycostoff", object.getLoyaltycostoff());
    }
    if (object.getMsg() != null) {
      jsonGenerator.writeStringField("msg", object.getMsg());
    }
    if (object.getPkappuid() != null) {
      jsonGenerator.writeStringField("pkappuid", object.getPkappuid());
    }
    if (object.getPkdrid() != null) {
      jsonGenerator.writeNumberField("pkdrid", object.getPkdrid());
    }
    if (object.getPktripid() != null) {
      jsonGenerator.writeNumberField("pktripid", object.getPktripid());
    }
    if (object.getStarttime() != null) {
      jsonGenerator.writeStringField("starttime", object.getStarttime());
    }
    if (object.getTripTotalLengthMI() != null) {
      jsonGenerator.writeStringField("tripTotalLengthMI", object.getTripTotalLengthMI());
    }
    if (object.getTripamount() != null) {
      jsonGenerator.writeStringField("tripamount", object.getTripamount());
    }
    if (object.getTripdate() != null) {
      jsonGenerator.writeStringField("tripdate", object.getTripdate());
    }
    if (object.getTripendtime() != null) {
      jsonGenerator.writeStringField("tripendtime", object.getTripendtime());
    }
    if (object.getTriphour() != null) {
      jsonGenerator.writeStringField("triphour", object.getTriphour());
    }
    if (object.getTripstartaddress() != null) {
      jsonGenerator.writeStringField("tripstartaddress", object.getTripstartaddress());
    }
    if (object.getTripstopaddress() != null) {
      jsonGenerator.writeStringField("tripstopaddress", object.getTripstopaddress());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
