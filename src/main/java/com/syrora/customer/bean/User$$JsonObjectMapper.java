/*
 * Maps `User` objects to and from JSON through Jackson's streaming parser and generator, as the
 * LoganSquare `JsonMapper` for that type. `parse` walks the tokens of one JSON object and hands
 * each key with its value to `parseField`, which picks the matching `User` setter by exact key
 * name. `serialize` writes each non-null property back out under the same key names, with strings
 * as JSON strings and `Integer` properties as JSON numbers. Keys that no branch matches are
 * dropped, and the `additionalProperties` map of `User` is neither filled by parsing nor written
 * out.
 */
package com.syrora.customer.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class User$$JsonObjectMapper extends JsonMapper<User> {
  @Override
  public User parse(JsonParser jsonParser) throws IOException {
    com.syrora.customer.bean.User instance = new com.syrora.customer.bean.User();
    // A parser that has not been read yet has no current token, so one `nextToken` call moves it
    // onto the first token of the input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For input that is not an object, such as `null`, a number or an array, `skipChildren`
    // consumes the whole value (a no-op for scalars), leaving the parser after it, and the method
    // returns null instead of an empty `User`.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a `FIELD_NAME` token; the loop ends at the closing brace of this object,
    // because `skipChildren` keeps any nested closing braces from being seen here.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, which is the token `parseField` reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a value that no branch consumed, such as an object or array under an unknown key, this
      // skips to its matching end token so the next `nextToken` lands on the following key; for
      // scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(User instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      // `getValueAsString(null)` yields null for a JSON `null` and for object or array values, and
      // gives the text of other scalars, so a number 12 is stored as "12".
      instance.setAddress(jsonParser.getValueAsString(null));
    } else if ("appulargeimg".equals(fieldName)) {
      instance.setAppulargeimg(jsonParser.getValueAsString(null));
    } else if ("appumediumimg".equals(fieldName)) {
      instance.setAppumediumimg(jsonParser.getValueAsString(null));
    } else if ("appuoriginalimg".equals(fieldName)) {
      instance.setAppuoriginalimg(jsonParser.getValueAsString(null));
    } else if ("appusmallimg".equals(fieldName)) {
      instance.setAppusmallimg(jsonParser.getValueAsString(null));
    } else if ("authcustomerprofileid".equals(fieldName)) {
      instance.setAuthcustomerprofileid(jsonParser.getValueAsString(null));
    } else if ("countrycode".equals(fieldName)) {
      instance.setCountrycode(jsonParser.getValueAsString(null));
    } else if ("createdt".equals(fieldName)) {
      instance.setCreatedt(jsonParser.getValueAsString(null));
    } else if ("devicetype".equals(fieldName)) {
      instance.setDevicetype(jsonParser.getValueAsString(null));
    } else if ("dob".equals(fieldName)) {
      instance.setDob(jsonParser.getValueAsString(null));
    } else if ("email".equals(fieldName)) {
      instance.setEmail(jsonParser.getValueAsString(null));
    } else if ("fbid".equals(fieldName)) {
      instance.setFbid(jsonParser.getValueAsString(null));
    } else if ("fname".equals(fieldName)) {
      instance.setFname(jsonParser.getValueAsString(null));
    } else if ("googleid".equals(fieldName)) {
      instance.setGoogleid(jsonParser.getValueAsString(null));
    } else if ("imgname".equals(fieldName)) {
      instance.setImgname(jsonParser.getValueAsString(null));
    } else if ("islogin".equals(fieldName)) {
      // Integer properties test for `VALUE_NULL` first so that a JSON `null` stays a null
      // `Integer` instead of `getValueAsInt`'s default 0. Other tokens are coerced: the string "5"
      // becomes 5, a non-numeric string becomes 0, and `true` becomes 1.
      instance.setIslogin(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("joindt".equals(fieldName)) {
      instance.setJoindt(jsonParser.getValueAsString(null));
    } else if ("keyrewardpoints".equals(fieldName)) {
      instance.setKeyrewardpoints(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("largeimg".equals(fieldName)) {
      instance.setLargeimg(jsonParser.getValueAsString(null));
    } else if ("lname".equals(fieldName)) {
      instance.setLname(jsonParser.getValueAsString(null));
    } else if ("mediumimg".equals(fieldName)) {
      instance.setMediumimg(jsonParser.getValueAsString(null));
    } else if ("onlyphoneno".equals(fieldName)) {
      instance.setOnlyphoneno(jsonParser.getValueAsString(null));
    } else if ("originalimg".equals(fieldName)) {
      instance.setOriginalimg(jsonParser.getValueAsString(null));
    } else if ("phone".equals(fieldName)) {
      instance.setPhone(jsonParser.getValueAsString(null));
    } else if ("phonecode".equals(fieldName)) {
      instance.setPhonecode(jsonParser.getValueAsString(null));
    } else if ("pkappuid".equals(fieldName)) {
      instance.setPkappuid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("pushstatus".equals(fieldName)) {
      instance.setPushstatus(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("referalcode".equals(fieldName)) {
      instance.setReferalcode(jsonParser.getValueAsString(null));
    } else if ("regtype".equals(fieldName)) {
      instance.setRegtype(jsonParser.getValueAsString(null));
    } else if ("secret".equals(fieldName)) {
      instance.setSecret(jsonParser.getValueAsString(null));
    } else if ("smallimg".equals(fieldName)) {
      instance.setSmallimg(jsonParser.getValueAsString(null));
    } else if ("timesofreferalcodeused".equals(fieldName)) {
      instance.setTimesofreferalcodeused(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("triptotalmidistance".equals(fieldName)) {
      instance.setTriptotalmidistance(jsonParser.getValueAsString(null));
    } else if ("updatedt".equals(fieldName)) {
      instance.setUpdatedt(jsonParser.getValueAsString(null));
    } else if ("verified".equals(fieldName)) {
      instance.setVerified(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    }
  }

  @Override
  public void serialize(User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The opening brace and the closing brace at the end use the same flag, which keeps the
    // generator's object nesting balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.getAddress() != null) {
      jsonGenerator.writeStringField("address",object.getAddress());
    }
    
    if (object.getAppulargeimg() != null) {
      jsonGenerator.writeStringField("appulargeimg",object.getAppulargeimg());
    }
    
    if (object.getAppumediumimg() != null) {
      jsonGenerator.writeStringField("appumediumimg",object.getAppumediumimg());
    }
    
    if (object.getAppuoriginalimg() != null) {
      jsonGenerator.writeStringField("appuoriginalimg",object.getAppuoriginalimg());
    }
    
    if (object.getAppusmallimg() != null) {
      jsonGenerator.writeStringField("appusmallimg",object.getAppusmallimg());
    }
    
    if (object.getAuthcustomerprofileid() != null) {
      jsonGenerator.writeStringField("authcustomerprofileid",object.getAuthcustomerprofileid());
    }
    
    if (object.getCountrycode() != null) {
      jsonGenerator.writeStringField("countrycode",object.getCountrycode());
    }
    
    if (object.getCreatedt() != null) {
      jsonGenerator.writeStringField("createdt",object.getCreatedt());
    }
    
    if (object.getDevicetype() != null) {
      jsonGenerator.writeStringField("devicetype",object.getDevicetype());
    }
    
    if (object.getDob() != null) {
      jsonGenerator.writeStringField("dob",object.getDob());
    }
    
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email",object.getEmail());
    }
    
    if (object.getFbid() != null) {
      jsonGenerator.writeStringField("fbid",object.getFbid());
    }
    
    if (object.getFname() != null) {
      jsonGenerator.writeStringField("fname",object.getFname());
    }
    
    if (object.getGoogleid() != null) {
      jsonGenerator.writeStringField("googleid",object.getGoogleid());
    }
    
    if (object.getImgname() != null) {
      jsonGenerator.writeStringField("imgname",object.getImgname());
    }
    
    if (object.getIslogin() != null) {
      // `getIslogin` returns an `Integer`, which is unboxed into the `int` overload of
      // `writeNumberField`; the null check above prevents a `NullPointerException` there.
      jsonGenerator.writeNumberField("islogin",object.getIslogin());
    }
    
    if (object.getJoindt() != null) {
      jsonGenerator.writeStringField("joindt",object.getJoindt());
    }
    
    if (object.getKeyrewardpoints() != null) {
      jsonGenerator.writeNumberField("keyrewardpoints",object.getKeyrewardpoints());
    }
    
    if (object.getLargeimg() != null) {
      jsonGenerator.writeStringField("largeimg",object.getLargeimg());
    }
    
    if (object.getLname() != null) {
      jsonGenerator.writeStringField("lname",object.getLname());
    }
    
    if (object.getMediumimg() != null) {
      jsonGenerator.writeStringField("mediumimg",object.getMediumimg());
    }
    
    if (object.getOnlyphoneno() != null) {
      jsonGenerator.writeStringField("onlyphoneno",object.getOnlyphoneno());
    }
    
    if (object.getOriginalimg() != null) {
      jsonGenerator.writeStringField("originalimg",object.getOriginalimg());
    }
    
    if (object.getPhone() != null) {
      jsonGenerator.writeStringField("phone",object.getPhone());
    }
    
    if (object.getPhonecode() != null) {
      jsonGenerator.writeStringField("phonecode",object.getPhonecode());
    }
    
    if (object.getPkappuid() != null) {
      jsonGenerator.writeNumberField("pkappuid",object.getPkappuid());
    }
    
    if (object.getPushstatus() != null) {
      jsonGenerator.writeNumberField("pushstatus",object.getPushstatus());
    }
    
    if (object.getReferalcode() != null) {
      jsonGenerator.writeStringField("referalcode",object.getReferalcode());
    }
    
    if (object.getRegtype() != null) {
      jsonGenerator.writeStringField("regtype",object.getRegtype());
    }
    
    if (object.getSecret() != null) {
      // The `secret` property goes out as plain text whenever it is non-null, just like every
      // other string property.
      jsonGenerator.writeStringField("secret",object.getSecret());
    }
    
    if (object.getSmallimg() != null) {
      jsonGenerator.writeStringField("smallimg",object.getSmallimg());
    }
    
    if (object.getTimesofreferalcodeused() != null) {
      jsonGenerator.writeNumberField("timesofreferalcodeused",object.getTimesofreferalcodeused());
    }
    
    if (object.getTriptotalmidistance() != null) {
      jsonGenerator.writeStringField("triptotalmidistance",object.getTriptotalmidistance());
    }
    
    if (object.getUpdatedt() != null) {
      jsonGenerator.writeStringField("updatedt",object.getUpdatedt());
    }
    
    if (object.getVerified() != null) {
      // The last property written is `verified`; keys come out in the fixed order of this method,
      // not the field order of `User`.
      jsonGenerator.writeNumberField("verified",object.getVerified());
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
