/*
 * Converts JSON objects to and from SendAcceptRejectFromDriver using the LoganSquare mapper API on
 * top of Jackson's streaming parser and generator. parse walks one object key by key and hands
 * each value to parseField. parseField matches the key exactly against a fixed list and calls the
 * matching setter; keys it does not recognise are skipped. serialize does the reverse: it writes
 * each non-null property under the same key names, numeric properties as JSON numbers and the rest
 * as strings. The class has no fields, so its methods share no state and one mapper instance can
 * serve any number of calls.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Every method works only on its arguments and on the bean's getters and setters; nothing is
 * cached between calls.
 */
public final class SendAcceptRejectFromDriver$$JsonObjectMapper extends JsonMapper<SendAcceptRejectFromDriver> {
  /**
   * Builds a new object starting from the parser's current position. The instance is created
   * before the start-token check, but on non-object input the method returns null rather than an
   * empty instance. For example, input [1,2] makes skipChildren jump past the whole array, and the
   * caller gets null. Keys absent from the JSON leave their properties null, so a partial object
   * parses without error.
   */
  @Override
  public SendAcceptRejectFromDriver parse(JsonParser jsonParser) throws IOException {
    SendAcceptRejectFromDriver sendAcceptRejectFromDriver = new SendAcceptRejectFromDriver();
    // A parser that has not read anything yet has no current token, so it is advanced once. A
    // parser already positioned on START_OBJECT, such as one a caller is partway through, is used
    // as it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop ends at the object's own closing brace.
    // A duplicate key calls the setter again, so the last value wins: {"msg":"a","msg":"b"} leaves
    // msg as "b".
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so parseField always sees the value token and never the
      // name.
      jsonParser.nextToken();
      parseField(sendAcceptRejectFromDriver, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this moves to its
      // closing token. For example, an unknown key holding {"a":1} is skipped here, so the next
      // nextToken lands on the following key. For scalar values this call does nothing.
      jsonParser.skipChildren();
    }
    return sendAcceptRejectFromDriver;
  }

  /**
   * Stores one value according to its key, and the comparison is case-sensitive, so "Pkctid" is
   * ignored. Text properties use getValueAsString(null). That call gives the text of a string, the
   * textual form of a number or boolean (3.5 becomes "3.5", true becomes "true"), and null for
   * JSON null, objects and arrays. Integer and Double properties first test for JSON null, so that
   * null stays null instead of being coerced to 0.
   */
  @Override
  public void parseField(SendAcceptRejectFromDriver object, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are tested in turn down the chain. A key that matches no branch has no effect, and
    // parse's skipChildren then passes over its value.
    if ("actualpkctid".equals(fieldName)) {
      // getValueAsInt coerces rather than rejects. A value of 12.9 truncates to 12, the string "7"
      // parses to 7, and text that is not a number gives 0, so a stored 0 may come from either a
      // real 0 or unparseable input.
      object.setActualpkctid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("base_distance".equals(fieldName)) {
      object.setBase_distance(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("base_price".equals(fieldName)) {
      // getValueAsDouble coerces the same way as the integer branches, giving 0.0 for text that
      // does not parse.
      object.setBase_price(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null);
    } else if ("carmake".equals(fieldName)) {
      object.setCarmake(jsonParser.getValueAsString(null));
    } else if ("carmodel".equals(fieldName)) {
      object.setCarmodel(jsonParser.getValueAsString(null));
    } else if ("carname".equals(fieldName)) {
      object.setCarname(jsonParser.getValueAsString(null));
    } else if ("carno".equals(fieldName)) {
      object.setCarno(jsonParser.getValueAsString(null));
    } else if ("cartype".equals(fieldName)) {
      object.setCartype(jsonParser.getValueAsString(null));
    } else if ("caryear".equals(fieldName)) {
      object.setCaryear(jsonParser.getValueAsString(null));
    } else if ("distance".equals(fieldName)) {
      // distance is kept as text even though base_distance is an Integer. A JSON number 4.2 here
      // is stored as the string "4.2".
      object.setDistance(jsonParser.getValueAsString(null));
    } else if ("drheading".equals(fieldName)) {
      object.setDrheading(jsonParser.getValueAsString(null));
    } else if ("drimgname".equals(fieldName)) {
      object.setDrimgname(jsonParser.getValueAsString(null));
    } else if ("drlargeimg".equals(fieldName)) {
      object.setDrlargeimg(jsonParser.getValueAsString(null));
    } else if ("drlatitude".equals(fieldName)) {
      object.setDrlatitude(jsonParser.getValueAsString(null));
    } else if ("drlongitude".equals(fieldName)) {
      object.setDrlongitude(jsonParser.getValueAsString(null));
    } else if ("drmediumimg".equals(fieldName)) {
      object.setDrmediumimg(jsonParser.getValueAsString(null));
    } else if ("droriginalimg".equals(fieldName)) {
      object.setDroriginalimg(jsonParser.getValueAsString(null));
    } else if ("drsmallimg".equals(fieldName)) {
      object.setDrsmallimg(jsonParser.getValueAsString(null));
    } else if ("email".equals(fieldName)) {
      object.setEmail(jsonParser.getValueAsString(null));
    } else if ("endtime".equals(fieldName)) {
      object.setEndtime(jsonParser.getValueAsString(null));
    } else if ("fare_estimate_extra_price".equals(fieldName)) {
      // This is an Integer branch, so a fractional value such as 9.75 is truncated to 9.
      object.setFare_estimate_extra_price(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("fkdrid".equals(fieldName)) {
      object.setFkdrid(jsonParser.getValueAsString(null));
    } else if ("fknbprid".equals(fieldName)) {
      object.setFknbprid(jsonParser.getValueAsString(null));
    } else if ("fname".equals(fieldName)) {
      object.setFname(jsonParser.getValueAsString(null));
    } else if ("frndname".equals(fieldName)) {
      object.setFrndname(jsonParser.getValueAsString(null));
    } else if ("frndphone".equals(fieldName)) {
      object.setFrndphone(jsonParser.getValueAsString(null));
    } else if ("fromaddress".equals(fieldName)) {
      object.setFromaddress(jsonParser.getValueAsString(null));
    } else if ("fromlatitude".equals(fieldName)) {
      object.setFromlatitude(jsonParser.getValueAsString(null));
    } else if ("fromlongitude".equals(fieldName)) {
      object.setFromlongitude(jsonParser.getValueAsString(null));
    } else if ("intrip".equals(fieldName)) {
      // Flags such as intrip, istripstart and tripcompleted are stored as strings, so a JSON
      // boolean true is read back as the text "true".
      object.setIntrip(jsonParser.getValueAsString(null));
    } else if ("isdriverarrivedatpickuplocation".equals(fieldName)) {
      object.setIsdriverarrivedatpickuplocation(jsonParser.getValueAsString(null));
    } else if ("istripstart".equals(fieldName)) {
      object.setIstripstart(jsonParser.getValueAsString(null));
    } else if ("journeyDistance".equals(fieldName)) {
      object.setJourneyDistance(jsonParser.getValueAsString(null));
    } else if ("journeyDuration".equals(fieldName)) {
      object.setJourneyDuration(jsonParser.getValueAsString(null));
    } else if ("journeyToLatitude".equals(fieldName)) {
      object.setJourneyToLatitude(jsonParser.getValueAsString(null));
    } else if ("journeyToLongitude".equals(fieldName)) {
      object.setJourneyToLongitude(jsonParser.getValueAsString(null));
    } else if ("lname".equals(fieldName)) {
      object.setLname(jsonParser.getValueAsString(null));
    } else if ("maxpeople".equals(fieldName)) {
      object.setMaxpeople(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("minfare".equals(fieldName)) {
      object.setMinfare(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("msg".equals(fieldName)) {
      object.setMsg(jsonParser.getValueAsString(null));
    } else if ("noofpassengers".equals(fieldName)) {
      object.setNoofpassengers(jsonParser.getValueAsString(null));
    } else if ("paytype".equals(fieldName)) {
      object.setPaytype(jsonParser.getValueAsString(null));
    } else if ("phone".equals(fieldName)) {
      object.setPhone(jsonParser.getValueAsString(null));
    } else if ("pkappuid".equals(fieldName)) {
      object.setPkappuid(jsonParser.getValueAsString(null));
    } else if ("pkcarid".equals(fieldName)) {
      object.setPkcarid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("pkctid".equals(fieldName)) {
      object.setPkctid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("pkdrid".equals(fieldName)) {
      object.setPkdrid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("pkpayid".equals(fieldName)) {
      object.setPkpayid(jsonParser.getValueAsString(null));
    } else if ("pkreqid".equals(fieldName)) {
      object.setPkreqid(jsonParser.getValueAsString(null));
    } else if ("pktripid".equals(fieldName)) {
      object.setPktripid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("pricepermile".equals(fieldName)) {
      // Both per-unit prices are Double branches, so fractional input is kept, unlike the Integer
      // minfare branch above.
      object.setPricepermile(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null);
    } else if ("priceperminute".equals(fieldName)) {
      object.setPriceperminute(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null);
    } else if ("rate".equals(fieldName)) {
      object.setRate(jsonParser.getValueAsString(null));
    } else if ("ridebookingdurationhours".equals(fieldName)) {
      object.setRidebookingdurationhours(jsonParser.getValueAsString(null));
    } else if ("ridetype".equals(fieldName)) {
      object.setRidetype(jsonParser.getValueAsString(null));
    } else if ("starttime".equals(fieldName)) {
      object.setStarttime(jsonParser.getValueAsString(null));
    } else if ("textAddressEnd".equals(fieldName)) {
      object.setTextAddressEnd(jsonParser.getValueAsString(null));
    } else if ("textAddressStart".equals(fieldName)) {
      object.setTextAddressStart(jsonParser.getValueAsString(null));
    } else if ("toaddress".equals(fieldName)) {
      object.setToaddress(jsonParser.getValueAsString(null));
    } else if ("tolatitude".equals(fieldName)) {
      object.setTolatitude(jsonParser.getValueAsString(null));
    } else if ("tolongitude".equals(fieldName)) {
      object.setTolongitude(jsonParser.getValueAsString(null));
    } else if ("tripcompleted".equals(fieldName)) {
      object.setTripcompleted(jsonParser.getValueAsString(null));
    } else if ("triphashid".equals(fieldName)) {
      object.setTriphashid(jsonParser.getValueAsString(null));
    } else if ("tripmapviewurl".equals(fieldName)) {
      object.setTripmapviewurl(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      object.setType(jsonParser.getValueAsString(null));
    } else if ("userlatitude".equals(fieldName)) {
      object.setUserlatitude(jsonParser.getValueAsString(null));
    } else if ("userlongitude".equals(fieldName)) {
      object.setUserlongitude(jsonParser.getValueAsString(null));
    }
  }

  /**
   * Writes the object's properties as JSON fields. With writeStartAndEnd false, only the fields
   * are written, so a caller can place them inside an object it has already opened; with true,
   * they are wrapped in braces. A null property is left out entirely rather than written as JSON
   * null, so with the flag true an object whose properties are all null yields {}. Entries in the
   * bean's additionalProperties map are not written.
   */
  @Override
  public void serialize(SendAcceptRejectFromDriver object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Output order is fixed by the order of these checks and does not depend on the order of keys
    // in any earlier input.
    if (object.getActualpkctid() != null) {
      jsonGenerator.writeNumberField("actualpkctid", object.getActualpkctid());
    }
    if (object.getBase_distance() != null) {
      jsonGenerator.writeNumberField("base_distance", object.getBase_distance());
    }
    if (object.getBase_price() != null) {
      // Double properties go out through Jackson's double overload and Integer ones unbox to int.
      // Both appear as unquoted JSON numbers.
      jsonGenerator.writeNumberField("base_price", object.getBase_price());
    }
    if (object.getCarmake() != null) {
      jsonGenerator.writeStringField("carmake", object.getCarmake());
    }
    if (object.getCarmodel() != null) {
      jsonGenerator.writeStringField("carmodel", object.getCarmodel());
    }
    if (object.getCarname() != null) {
      jsonGenerator.writeStringField("carname", object.getCarname());
    }
    if (object.getCarno() != null) {
      jsonGenerator.writeStringField("carno", object.getCarno());
    }
    if (object.getCartype() != null) {
      jsonGenerator.writeStringField("cartype", object.getCartype());
    }
    if (object.getCaryear() != null) {
      jsonGenerator.writeStringField("caryear", object.getCaryear());
    }
    if (object.getDistance() != null) {
      // Round-trip example: an input "distance": 4.2 was stored as the string "4.2" and is written
      // back as "distance":"4.2", a quoted string rather than a number.
      jsonGenerator.writeStringField("distance", object.getDistance());
    }
    if (object.getDrheading() != null) {
      jsonGenerator.writeStringField("drheading", object.getDrheading());
    }
    if (object.getDrimgname() != null) {
      jsonGenerator.writeStringField("drimgname", object.getDrimgname());
    }
    if (object.getDrlargeimg() != null) {
      jsonGenerator.writeStringField("drlargeimg", object.getDrlargeimg());
    }
    if (object.getDrlatitude() != null) {
      jsonGenerator.writeStringField("drlatitude", object.getDrlatitude());
    }
    if (object.getDrlongitude() != null) {
      jsonGenerator.writeStringField("drlongitude", object.getDrlongitude());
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
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }
    if (object.getEndtime() != null) {
      jsonGenerator.writeStringField("endtime", object.getEndtime());
    }
    if (object.getFare_estimate_extra_price() != null) {
      // A value truncated on parse stays truncated here; 9.75 read in comes back out as 9.
      jsonGenerator.writeNumberField("fare_estimate_extra_price", object.getFare_estimate_extra_price());
    }
    if (object.getFkdrid() != null) {
      jsonGenerator.writeStringField("fkdrid", object.getFkdrid());
    }
    if (object.getFknbprid() != null) {
      jsonGenerator.writeStringField("fknbprid", object.getFknbprid());
    }
    if (object.getFname() != null) {
      jsonGenerator.writeStringField("fname", object.getFname());
    }
    if (object.getFrndname() != null) {
      jsonGenerator.writeStringField("frndname", object.getFrndname());
    }
    if (object.getFrndphone() != null) {
      jsonGenerator.writeStringField("frndphone", object.getFrndphone());
    }
    if (object.getFromaddress() != null) {
      jsonGenerator.writeStringField("fromaddress", object.getFromaddress());
    }
    if (object.getFromlatitude() != null) {
      jsonGenerator.writeStringField("fromlatitude", object.getFromlatitude());
    }
    if (object.getFromlongitude() != null) {
      jsonGenerator.writeStringField("fromlongitude", object.getFromlongitude());
    }
    if (object.getIntrip() != null) {
      jsonGenerator.writeStringField("intrip", object.getIntrip());
    }
    if (object.getIsdriverarrivedatpickuplocation() != null) {
      jsonGenerator.writeStringField("isdriverarrivedatpickuplocation", object.getIsdriverarrivedatpickuplocation());
    }
    if (object.getIstripstart() != null) {
      jsonGenerator.writeStringField("istripstart", object.getIstripstart());
    }
    if (object.getJourneyDistance() != null) {
      jsonGenerator.writeStringField("journeyDistance", object.getJourneyDistance());
    }
    if (object.getJourneyDuration() != null) {
      jsonGenerator.writeStringField("journeyDuration", object.getJourneyDuration());
    }
    if (object.getJourneyToLatitude() != null) {
      jsonGenerator.writeStringField("journeyToLatitude", object.getJourneyToLatitude());
    }
    if (object.getJourneyToLongitude() != null) {
      jsonGenerator.writeStringField("journeyToLongitude", object.getJourneyToLongitude());
    }
    if (object.getLname() != null) {
      jsonGenerator.writeStringField("lname", object.getLname());
    }
    if (object.getMaxpeople() != null) {
      jsonGenerator.writeNumberField("maxpeople", object.getMaxpeople());
    }
    if (object.getMinfare() != null) {
      jsonGenerator.writeNumberField("minfare", object.getMinfare());
    }
    if (object.getMsg() != null) {
      jsonGenerator.writeStringField("msg", object.getMsg());
    }
    if (object.getNoofpassengers() != null) {
      jsonGenerator.writeStringField("noofpassengers", object.getNoofpassengers());
    }
    if (object.getPaytype() != null) {
      jsonGenerator.writeStringField("paytype", object.getPaytype());
    }
    if (object.getPhone() != null) {
      jsonGenerator.writeStringField("phone", object.getPhone());
    }
    if (object.getPkappuid() != null) {
      jsonGenerator.writeStringField("pkappuid", object.getPkappuid());
    }
    // pkcarid, pkctid and pkdrid are Integers and go out as numbers. fkdrid, pkreqid and pkpayid
    // are Strings and go out quoted, so a numeric input for any of these three comes back quoted.
    if (object.getPkcarid() != null) {
      jsonGenerator.writeNumberField("pkcarid", object.getPkcarid());
    }
    if (object.getPkctid() != null) {
      jsonGenerator.writeNumberField("pkctid", object.getPkctid());
    }
    if (object.getPkdrid() != null) {
      jsonGenerator.writeNumberField("pkdrid", object.getPkdrid());
    }
    if (object.getPkpayid() != null) {
      jsonGenerator.writeStringField("pkpayid", object.getPkpayid());
    }
    if (object.getPkreqid() != null) {
      jsonGenerator.writeStringField("pkreqid", object.getPkreqid());
    }
    if (object.getPktripid() != null) {
      jsonGenerator.writeNumberField("pktripid", object.getPktripid());
    }
    if (object.getPricepermile() != null) {
      // Writes the Double as given, so a value parsed from text such as "2.5" is emitted as the
      // number 2.5.
      jsonGenerator.writeNumberField("pricepermile", object.getPricepermile());
    }
    if (object.getPriceperminute() != null) {
      jsonGenerator.writeNumberField("priceperminute", object.getPriceperminute());
    }
    if (object.getRate() != null) {
      jsonGenerator.writeStringField("rate", object.getRate());
    }
    if (object.getRidebookingdurationhours() != null) {
      jsonGenerator.writeStringField("ridebookingdurationhours", object.getRidebookingdurationhours());
    }
    if (object.getRidetype() != null) {
      jsonGenerator.writeStringField("ridetype", object.getRidetype());
    }
    if (object.getStarttime() != null) {
      jsonGenerator.writeStringField("starttime", object.getStarttime());
    }
    if (object.getTextAddressEnd() != null) {
      jsonGenerator.writeStringField("textAddressEnd", object.getTextAddressEnd());
    }
    if (object.getTextAddressStart() != null) {
      jsonGenerator.writeStringField("textAddressStart", object.getTextAddressStart());
    }
    if (object.getToaddress() != null) {
      jsonGenerator.writeStringField("toaddress", object.getToaddress());
    }
    if (object.getTolatitude() != null) {
      jsonGenerator.writeStringField("tolatitude", object.getTolatitude());
    }
    if (object.getTolongitude() != null) {
      jsonGenerator.writeStringField("tolongitude", object.getTolongitude());
    }
    if (object.getTripcompleted() != null) {
      jsonGenerator.writeStringField("tripcompleted", object.getTripcompleted());
    }
    if (object.getTriphashid() != null) {
      jsonGenerator.writeStringField("triphashid", object.getTriphashid());
    }
    if (object.getTripmapviewurl() != null) {
      jsonGenerator.writeStringField("tripmapviewurl", object.getTripmapviewurl());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (object.getUserlatitude() != null) {
      jsonGenerator.writeStringField("userlatitude", object.getUserlatitude());
    }
    if (object.getUserlongitude() != null) {
      jsonGenerator.writeStringField("userlongitude", object.getUserlongitude());
    }
    // Closes the object only when this call opened it, which keeps the start and end writes paired
    // for embedding callers.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
