/*
 * Converts trip records between JSON text and History objects for the LoganSquare library, using
 * Jackson's streaming parser and generator. parse walks one JSON object token by token and passes
 * each key to parseField, which copies the value into the matching History setter as a string.
 * serialize goes the other way, writing each non-null History property under the same key. Both
 * methods use the same key spellings and the same key order, so a field that is renamed or added
 * in History has to be changed in both places here.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The mapper holds no state of its own, so one instance can handle any number of parse and
 * serialize calls. Each call works only on the parser, generator and History passed to it.
 */
public final class History$$JsonObjectMapper extends JsonMapper<History> {
  @Override
  public History parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the input is checked, so on non-object input it is discarded
    // and the method returns null.
    History instance = new History();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // token. A parser already placed on a nested object by an enclosing mapper is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object is skipped and null is returned. For an array such as [1,2],
    // skipChildren consumes everything up to the closing bracket. For a scalar such as a bare
    // number or the literal null it consumes nothing, and the parser stays on that token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass of the loop starts on a FIELD_NAME token. The loop ends on the closing brace of
    // the same object, because any nested value is consumed before the next pass.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so parseField always sees the value token and never the
      // name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a scalar value this does nothing. After an object or array value it consumes the
      // whole nested structure. Without it, a key such as "x":{"y":1} would leave the loop reading
      // the inner tokens as if they were fields of the trip.
      jsonParser.skipChildren();
    }
    // Keys that matched nothing leave their properties null, so an empty object {} yields a
    // History whose getters all return null.
    return instance;
  }

  @Override
  public void parseField(History instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared in one long else-if chain, so a key costs up to one equals call per known
    // name. A name near the end, such as "waitingfare", is compared against every earlier key
    // first.
    if ("amountofbaseprice".equals(fieldName)) {
      instance.setAmountofbaseprice(jsonParser.getValueAsString(null));
    } else if ("amountofremaindistance".equals(fieldName)) {
      instance.setAmountofremaindistance(jsonParser.getValueAsString(null));
    } else if ("amountoftime".equals(fieldName)) {
      instance.setAmountoftime(jsonParser.getValueAsString(null));
    } else if ("bookingfee".equals(fieldName)) {
      instance.setBookingfee(jsonParser.getValueAsString(null));
    } else if ("cancellationfee".equals(fieldName)) {
      instance.setCancellationfee(jsonParser.getValueAsString(null));
    } else if ("cardicon".equals(fieldName)) {
      instance.setCardicon(jsonParser.getValueAsString(null));
    } else if ("cardnumber".equals(fieldName)) {
      instance.setCardnumber(jsonParser.getValueAsString(null));
    } else if ("cardtype".equals(fieldName)) {
      instance.setCardtype(jsonParser.getValueAsString(null));
    } else if ("carno".equals(fieldName)) {
      instance.setCarno(jsonParser.getValueAsString(null));
    } else if ("cartype".equals(fieldName)) {
      instance.setCartype(jsonParser.getValueAsString(null));
    } else if ("discounttype".equals(fieldName)) {
      instance.setDiscounttype(jsonParser.getValueAsString(null));
    } else if ("distancemiles".equals(fieldName)) {
      instance.setDistancemiles(jsonParser.getValueAsString(null));
    } else if ("drfname".equals(fieldName)) {
      instance.setDrfname(jsonParser.getValueAsString(null));
    } else if ("driverarrivedatpickuplocationdt".equals(fieldName)) {
      instance.setDriverarrivedatpickuplocationdt(jsonParser.getValueAsString(null));
    } else if ("drlargeimg".equals(fieldName)) {
      instance.setDrlargeimg(jsonParser.getValueAsString(null));
    } else if ("drlname".equals(fieldName)) {
      instance.setDrlname(jsonParser.getValueAsString(null));
    } else if ("drmediumimg".equals(fieldName)) {
      instance.setDrmediumimg(jsonParser.getValueAsString(null));
    } else if ("dropAddress".equals(fieldName)) {
      instance.setDropAddress(jsonParser.getValueAsString(null));
    } else if ("dropLatitude".equals(fieldName)) {
      instance.setDropLatitude(jsonParser.getValueAsString(null));
    } else if ("dropLongitude".equals(fieldName)) {
      instance.setDropLongitude(jsonParser.getValueAsString(null));
    } else if ("droriginalimg".equals(fieldName)) {
      instance.setDroriginalimg(jsonParser.getValueAsString(null));
    } else if ("drsmallimg".equals(fieldName)) {
      instance.setDrsmallimg(jsonParser.getValueAsString(null));
    } else if ("durationfare".equals(fieldName)) {
      instance.setDurationfare(jsonParser.getValueAsString(null));
    } else if ("endtime".equals(fieldName)) {
      instance.setEndtime(jsonParser.getValueAsString(null));
    } else if ("extrahourfare".equals(fieldName)) {
      instance.setExtrahourfare(jsonParser.getValueAsString(null));
    } else if ("flatoffdiscount".equals(fieldName)) {
      instance.setFlatoffdiscount(jsonParser.getValueAsString(null));
    } else if ("futuretripmile".equals(fieldName)) {
      instance.setFuturetripmile(jsonParser.getValueAsString(null));
    } else if ("futuretripmileamount".equals(fieldName)) {
      instance.setFuturetripmileamount(jsonParser.getValueAsString(null));
    } else if ("futuretripminuteamount".equals(fieldName)) {
      instance.setFuturetripminuteamount(jsonParser.getValueAsString(null));
    } else if ("isTripComplete".equals(fieldName)) {
      instance.setIsTripComplete(jsonParser.getValueAsString(null));
    } else if ("iscanceltrippaymentrequire".equals(fieldName)) {
      instance.setIscanceltrippaymentrequire(jsonParser.getValueAsString(null));
    } else if ("isdriverarrivedatpickuplocation".equals(fieldName)) {
      instance.setIsdriverarrivedatpickuplocation(jsonParser.getValueAsString(null));
    } else if ("isfavoritedriver".equals(fieldName)) {
      instance.setIsfavoritedriver(jsonParser.getValueAsString(null));
    } else if ("ispaybycash".equals(fieldName)) {
      instance.setIspaybycash(jsonParser.getValueAsString(null));
    } else if ("keypointsdiscountamount".equals(fieldName)) {
      instance.setKeypointsdiscountamount(jsonParser.getValueAsString(null));
    } else if ("keypointsused".equals(fieldName)) {
      instance.setKeypointsused(jsonParser.getValueAsString(null));
    } else if ("maxdiscount".equals(fieldName)) {
      instance.setMaxdiscount(jsonParser.getValueAsString(null));
    } else if ("minfare".equals(fieldName)) {
      instance.setMinfare(jsonParser.getValueAsString(null));
    } else if ("minrequiredtripamount".equals(fieldName)) {
      instance.setMinrequiredtripamount(jsonParser.getValueAsString(null));
    } else if ("paypalemail".equals(fieldName)) {
      instance.setPaypalemail(jsonParser.getValueAsString(null));
    } else if ("paytype".equals(fieldName)) {
      instance.setPaytype(jsonParser.getValueAsString(null));
    } else if ("percentagediscount".equals(fieldName)) {
      instance.setPercentagediscount(jsonParser.getValueAsString(null));
    } else if ("pickUpAddress".equals(fieldName)) {
      instance.setPickUpAddress(jsonParser.getValueAsString(null));
    } else if ("pickUpLatitude".equals(fieldName)) {
      instance.setPickUpLatitude(jsonParser.getValueAsString(null));
    } else if ("pickUpLongitude".equals(fieldName)) {
      instance.setPickUpLongitude(jsonParser.getValueAsString(null));
    } else if ("pkdrid".equals(fieldName)) {
      instance.setPkdrid(jsonParser.getValueAsString(null));
    } else if ("pktripid".equals(fieldName)) {
      instance.setPktripid(jsonParser.getValueAsString(null));
    } else if ("promocode".equals(fieldName)) {
      instance.setPromocode(jsonParser.getValueAsString(null));
    } else if ("promodiscount".equals(fieldName)) {
      instance.setPromodiscount(jsonParser.getValueAsString(null));
    } else if ("requestacceptrejectdt".equals(fieldName)) {
      instance.setRequestacceptrejectdt(jsonParser.getValueAsString(null));
    } else if ("ridebookingdurationhours".equals(fieldName)) {
      instance.setRidebookingdurationhours(jsonParser.getValueAsString(null));
    } else if ("ridetype".equals(fieldName)) {
      instance.setRidetype(jsonParser.getValueAsString(null));
    } else if ("start".equals(fieldName)) {
      instance.setStart(jsonParser.getValueAsString(null));
    } else if ("starttime".equals(fieldName)) {
      instance.setStarttime(jsonParser.getValueAsString(null));
    } else if ("tipTripAmount".equals(fieldName)) {
      instance.setTipTripAmount(jsonParser.getValueAsString(null));
    } else if ("tipamount".equals(fieldName)) {
      instance.setTipamount(jsonParser.getValueAsString(null));
    } else if ("tipcardicon".equals(fieldName)) {
      instance.setTipcardicon(jsonParser.getValueAsString(null));
    } else if ("tipcardnumber".equals(fieldName)) {
      instance.setTipcardnumber(jsonParser.getValueAsString(null));
    } else if ("tipcardtype".equals(fieldName)) {
      instance.setTipcardtype(jsonParser.getValueAsString(null));
    } else if ("tippaypalemail".equals(fieldName)) {
      instance.setTippaypalemail(jsonParser.getValueAsString(null));
    } else if ("tippaytype".equals(fieldName)) {
      instance.setTippaytype(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    } else if ("waitingfare".equals(fieldName)) {
      instance.setWaitingfare(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(History object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The opening brace and the closing brace further down are both governed by the same flag, so
    // they are written together or not at all.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null property is left out of the output rather than written as null. Parsing that output
    // again leaves the property null, so nulls survive a round trip.
    if (object.getAmountofbaseprice() != null) {
      jsonGenerator.writeStringField("amountofbaseprice", object.getAmountofbaseprice());
    }
    if (object.getAmountofremaindistance() != null) {
      jsonGenerator.writeStringField("amountofremaindistance", object.getAmountofremaindistance());
    }
    if (object.getAmountoftime() != null) {
      jsonGenerator.writeStringField("amountoftime", object.getAmountoftime());
    }
    if (object.getBookingfee() != null) {
      jsonGenerator.writeStringField("bookingfee", object.getBookingfee());
    }
    if (object.getCancellationfee() != null) {
      jsonGenerator.writeStringField("cancellationfee", object.getCancellationfee());
    }
    if (object.getCardicon() != null) {
      jsonGenerator.writeStringField("cardicon", object.getCardicon());
    }
    if (object.getCardnumber() != null) {
      jsonGenerator.writeStringField("cardnumber", object.getCardnumber());
    }
    if (object.getCardtype() != null) {
      jsonGenerator.writeStringField("cardtype", object.getCardtype());
    }
    if (object.getCarno() != null) {
      jsonGenerator.writeStringField("carno", object.getCarno());
    }
    if (object.getCartype() != null) {
      jsonGenerator.writeStringField("cartype", object.getCartype());
    }
    if (object.getDiscounttype() != null) {
      jsonGenerator.writeStringField("discounttype", object.getDiscounttype());
    }
    if (object.getDistancemiles() != null) {
      jsonGenerator.writeStringField("distancemiles", object.getDistancemiles());
    }
    if (object.getDrfname() != null) {
      jsonGenerator.writeStringField("drfname", object.getDrfname());
    }
    if (object.getDriverarrivedatpickuplocationdt() != null) {
      jsonGenerator.writeStringField("driverarrivedatpickuplocationdt", object.getDriverarrivedatpickuplocationdt());
    }
    if (object.getDrlargeimg() != null) {
      jsonGenerator.writeStringField("drlargeimg", object.getDrlargeimg());
    }
    if (object.getDrlname() != null) {
      jsonGenerator.writeStringField("drlname", object.getDrlname());
    }
    if (object.getDrmediumimg() != null) {
      jsonGenerator.writeStringField("drmediumimg", object.getDrmediumimg());
    }
    if (object.getDropAddress() != null) {
      jsonGenerator.writeStringField("dropAddress", object.getDropAddress());
    }
    if (object.getDropLatitude() != null) {
      jsonGenerator.writeStringField("dropLatitude", object.getDropLatitude());
    }
    if (object.getDropLongitude() != null) {
      jsonGenerator.writeStringField("dropLongitude", object.getDropLongitude());
    }
    if (object.getDroriginalimg() != null) {
      jsonGenerator.writeStringField("droriginalimg", object.getDroriginalimg());
    }
    if (object.getDrsmallimg() != null) {
      jsonGenerator.writeStringField("drsmallimg", object.getDrsmallimg());
    }
    if (object.getDurationfare() != null) {
      jsonGenerator.writeStringField("durationfare", object.getDurationfare());
    }
    if (object.getEndtime() != null) {
      jsonGenerator.writeStringField("endtime", object.getEndtime());
    }
    if (object.getExtrahourfare() != null) {
      jsonGenerator.writeStringField("extrahourfare", object.getExtrahourfare());
    }
    if (object.getFlatoffdiscount() != null) {
      jsonGenerator.writeStringField("flatoffdiscount", object.getFlatoffdiscount());
    }
    if (object.getFuturetripmile() != null) {
      jsonGenerator.writeStringField("futuretripmile", object.getFuturetripmile());
    }
    if (object.getFuturetripmileamount() != null) {
      jsonGenerator.writeStringField("futuretripmileamount", object.getFuturetripmileamount());
    }
    if (object.getFuturetripminuteamount() != null) {
      jsonGenerator.writeStringField("futuretripminuteamount", object.getFuturetripminuteamount());
    }
    // Because every property is written with writeStringField, values that parse received as JSON
    // numbers or booleans come back out quoted. For example, "isTripComplete": true is read as
    // "true" and written as "true" in quotes.
    if (object.getIsTripComplete() != null) {
      jsonGenerator.writeStringField("isTripComplete", object.getIsTripComplete());
    }
    if (object.getIscanceltrippaymentrequire() != null) {
      jsonGenerator.writeStringField("iscanceltrippaymentrequire", object.getIscanceltrippaymentrequire());
    }
    if (object.getIsdriverarrivedatpickuplocation() != null) {
      jsonGenerator.writeStringField("isdriverarrivedatpickuplocation", object.getIsdriverarrivedatpickuplocation());
    }
    if (object.getIsfavoritedriver() != null) {
      jsonGenerator.writeStringField("isfavoritedriver", object.getIsfavoritedriver());
    }
    if (object.getIspaybycash() != null) {
      jsonGenerator.writeStringField("ispaybycash", object.getIspaybycash());
    }
    if (object.getKeypointsdiscountamount() != null) {
      jsonGenerator.writeStringField("keypointsdiscountamount", object.getKeypointsdiscountamount());
    }
    if (object.getKeypointsused() != null) {
      jsonGenerator.writeStringField("keypointsused", object.getKeypointsused());
    }
    if (object.getMaxdiscount() != null) {
      jsonGenerator.writeStringField("maxdiscount", object.getMaxdiscount());
    }
    if (object.getMinfare() != null) {
      jsonGenerator.writeStringField("minfare", object.getMinfare());
    }
    if (object.getMinrequiredtripamount() != null) {
      jsonGenerator.writeStringField("minrequiredtripamount", object.getMinrequiredtripamount());
    }
    if (object.getPaypalemail() != null) {
      jsonGenerator.writeStringField("paypalemail", object.getPaypalemail());
    }
    if (object.getPaytype() != null) {
      jsonGenerator.writeStringField("paytype", object.getPaytype());
    }
    if (object.getPercentagediscount() != null) {
      jsonGenerator.writeStringField("percentagediscount", object.getPercentagediscount());
    }
    if (object.getPickUpAddress() != null) {
      jsonGenerator.writeStringField("pickUpAddress", object.getPickUpAddress());
    }
    if (object.getPickUpLatitude() != null) {
      jsonGenerator.writeStringField("pickUpLatitude", object.getPickUpLatitude());
    }
    if (object.getPickUpLongitude() != null) {
      jsonGenerator.writeStringField("pickUpLongitude", object.getPickUpLongitude());
    }
    if (object.getPkdrid() != null) {
      jsonGenerator.writeStringField("pkdrid", object.getPkdrid());
    }
    if (object.getPktripid() != null) {
      jsonGenerator.writeStringField("pktripid", object.getPktripid());
    }
    if (object.getPromocode() != null) {
      jsonGenerator.writeStringField("promocode", object.getPromocode());
    }
    if (object.getPromodiscount() != null) {
      jsonGenerator.writeStringField("promodiscount", object.getPromodiscount());
    }
    if (object.getRequestacceptrejectdt() != null) {
      jsonGenerator.writeStringField("requestacceptrejectdt", object.getRequestacceptrejectdt());
    }
    if (object.getRidebookingdurationhours() != null) {
      jsonGenerator.writeStringField("ridebookingdurationhours", object.getRidebookingdurationhours());
    }
    if (object.getRidetype() != null) {
      jsonGenerator.writeStringField("ridetype", object.getRidetype());
    }
    // The "start" key is written separately from "starttime". An empty string is not null, so it
    // is written as "start": "".
    if (object.getStart() != null) {
      jsonGenerator.writeStringField("start", object.getStart());
    }
    if (object.getStarttime() != null) {
      jsonGenerator.writeStringField("starttime", object.getStarttime());
    }
    if (object.getTipTripAmount() != null) {
      jsonGenerator.writeStringField("tipTripAmount", object.getTipTripAmount());
    }
    if (object.getTipamount() != null) {
      jsonGenerator.writeStringField("tipamount", object.getTipamount());
    }
    if (object.getTipcardicon() != null) {
      jsonGenerator.writeStringField("tipcardicon", object.getTipcardicon());
    }
    if (object.getTipcardnumber() != null) {
      jsonGenerator.writeStringField("tipcardnumber", object.getTipcardnumber());
    }
    if (object.getTipcardtype() != null) {
      jsonGenerator.writeStringField("tipcardtype", object.getTipcardtype());
    }
    if (object.getTippaypalemail() != null) {
      jsonGenerator.writeStringField("tippaypalemail", object.getTippaypalemail());
    }
    if (object.getTippaytype() != null) {
      jsonGenerator.writeStringField("tippaytype", object.getTippaytype());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    // The last property written is "waitingfare", matching the end of the parseField chain. A new
    // field belongs in both lists, ideally at the same position.
    if (object.getWaitingfare() != null) {
      jsonGenerator.writeStringField("waitingfare", object.getWaitingfare());
    }
    // Closes the object only if this call opened it, so the generator's nesting stays balanced in
    // both modes.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
