/*
 * Carries typed records between the Flutter Dart side and this Android host over named
 * BasicMessageChannels. Each data class flattens itself with toMap and rebuilds itself with
 * fromMap. The two StandardMessageCodec subclasses write a one-byte type tag before that map, so
 * the reader knows which fromMap to call. HostSfaApi.setup registers one handler per method name;
 * each handler unpacks an argument list, calls the host implementation and replies with a map
 * holding either "result" or "error". FlutterSfaApi goes the other way, sending SfaExtArgs through
 * its own codec, and channel names and tags must match on both ends.
 */
package com.dorlador.app.module;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Bridge {

  /**
   * Builds the payload a handler sends in place of a result. For a NullPointerException thrown
   * with "infoArg unexpectedly null.", message becomes "java.lang.NullPointerException: infoArg
   * unexpectedly null." and code becomes "NullPointerException". details is always put as null, so
   * that key is present even without a value.
   */
  private static Map<String, Object> wrapError(Throwable exception) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", exception.toString());
    errorMap.put("code",exception.getClass().getSimpleName());
    errorMap.put("details",null);
    return errorMap;
  }


  /**
   * Arguments sent by FlutterSfaApi.fillDataWithArgs; FlutterSfaApiCodec writes this class under
   * tag 128 and rebuilds it with fromMap.
   */
  public static class SfaExtArgs {
    private String title;
    public String getTitle() { return title; }
    public void setTitle(String setterArg) { this.title = setterArg; }

    private String storeId;
    public String getStoreId() { return storeId; }
    public void setStoreId(String setterArg) { this.storeId = setterArg; }

    private String userId;
    public String getUserId() { return userId; }
    public void setUserId(String setterArg) { this.userId = setterArg; }

    private String baseUrl;
    public String getBaseUrl() { return baseUrl; }
    public void setBaseUrl(String setterArg) { this.baseUrl = setterArg; }

    /**
     * Travels as its numeric index rather than its name, so PageType index values must stay
     * aligned with declaration order for fromMap to read them back.
     */
    private PageType pageType;
    public PageType getPageType() { return pageType; }
    public void setPageType(PageType setterArg) { this.pageType = setterArg; }

    private String extras;
    public String getExtras() { return extras; }
    public void setExtras(String setterArg) { this.extras = setterArg; }

    /**
     * pageType must be set before this runs because its index is read directly; every other field
     * is copied as is and may be null.
     */
    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("title", title);
      toMapResult.put("storeId", storeId);
      toMapResult.put("userId", userId);
      toMapResult.put("baseUrl", baseUrl);
      toMapResult.put("pageType", pageType.index);
      toMapResult.put("extras", extras);
      return toMapResult;
    }

    /**
     * Expects "pageType" to hold an Integer that is a valid position in PageType.values(); a value
     * of 1 selects ReplenishManage. A missing key or an out-of-range number throws instead of
     * producing a default.
     */
    static SfaExtArgs fromMap(Map<String, Object> map) {
      SfaExtArgs fromMapResult = new SfaExtArgs();
      fromMapResult.title = (String)map.get("title");
      fromMapResult.storeId = (String)map.get("storeId");
      fromMapResult.userId = (String)map.get("userId");
      fromMapResult.baseUrl = (String)map.get("baseUrl");
            Object pageTypeObj = map.get("pageType");
      // This is a lookup by position, not a search on the index field, so it relies on each
      // constant's index equalling its ordinal.
      fromMapResult.pageType = PageType.values()[(int)pageTypeObj];
      fromMapResult.extras = (String)map.get("extras");
      return fromMapResult;
    }
  }

  /**
   * The detail list is put into the map unconverted, so HostSfaApiCodec tags each
   * QuestionnaireParamDetail element with 131 when it writes the list.
   */
  public static class QuestionnaireParam {
    private String questionParamName;
    public String getQuestionParamName() { return questionParamName; }
    public void setQuestionParamName(String setterArg) { this.questionParamName = setterArg; }

    private List<QuestionnaireParamDetail> questionDetailList;
    public List<QuestionnaireParamDetail> getQuestionDetailList() { return questionDetailList; }
    public void setQuestionDetailList(List<QuestionnaireParamDetail> setterArg) { this.questionDetailList = setterArg; }

    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("questionParamName", questionParamName);
      // Elements are still objects here; StandardMessageCodec writes list items one at a time
      // through writeValue, which reaches the overridden version and tags each detail.
      toMapResult.put("questionDetailList", questionDetailList);
      return toMapResult;
    }

    static QuestionnaireParam fromMap(Map<String, Object> map) {
      QuestionnaireParam fromMapResult = new QuestionnaireParam();
      fromMapResult.questionParamName = (String)map.get("questionParamName");
      // Unchecked cast: by the time this runs, readValue has already turned each tagged element
      // into a QuestionnaireParamDetail, so the list holds decoded objects rather than maps.
      fromMapResult.questionDetailList = (List<QuestionnaireParamDetail>)map.get("questionDetailList");
      return fromMapResult;
    }
  }

  /**
   * Top-level record passed into fillQuestionnaireData under tag 129. Its questionParamList nests
   * QuestionnaireParam objects, which nest QuestionnaireParamDetail objects, and the codec tags
   * each object separately.
   */
  public static class QuestionnaireInfo {
    private String questionListName;
    public String getQuestionListName() { return questionListName; }
    public void setQuestionListName(String setterArg) { this.questionListName = setterArg; }

    /**
     * Numeric fields are Long on the Java side even though small values arrive as Integer; fromMap
     * widens them.
     */
    private Long isShow;
    public Long getIsShow() { return isShow; }
    public void setIsShow(Long setterArg) { this.isShow = setterArg; }

    private Long questionListId;
    public Long getQuestionListId() { return questionListId; }
    public void setQuestionListId(Long setterArg) { this.questionListId = setterArg; }

    private List<QuestionnaireParam> questionParamList;
    public List<QuestionnaireParam> getQuestionParamList() { return questionParamList; }
    public void setQuestionParamList(List<QuestionnaireParam> setterArg) { this.questionParamList = setterArg; }

    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("questionListName", questionListName);
      toMapResult.put("isShow", isShow);
      toMapResult.put("questionListId", questionListId);
      toMapResult.put("questionParamList", questionParamList);
      return toMapResult;
    }

    static QuestionnaireInfo fromMap(Map<String, Object> map) {
      QuestionnaireInfo fromMapResult = new QuestionnaireInfo();
      fromMapResult.questionListName = (String)map.get("questionListName");
            Object isShowObj = map.get("isShow");
      // StandardMessageCodec decodes an integer that fits in 32 bits as Integer and a larger one
      // as Long, so both are accepted. The inner conditional mixes Integer and Long, so it unboxes
      // both to long and the result is boxed as Long: an incoming Integer 1 is stored as 1L. A
      // null value takes the first branch before any unboxing.
      fromMapResult.isShow = isShowObj == null ? null : (isShowObj instanceof Integer) ? (Integer)isShowObj : (Long)isShowObj;
            Object questionListIdObj = map.get("questionListId");
      // Same widening as isShow; a questionListId of 3000000000 exceeds int range, arrives as Long
      // and is stored unchanged.
      fromMapResult.questionListId = questionListIdObj == null ? null : (questionListIdObj instanceof Integer) ? (Integer)questionListIdObj : (Long)questionListIdObj;
      // Holds QuestionnaireParam objects already decoded through tag 130, not raw maps.
      fromMapResult.questionParamList = (List<QuestionnaireParam>)map.get("questionParamList");
      return fromMapResult;
    }
  }

  /**
   * Nested entry written under tag 131. Every field except array and questionId is a String, so
   * numeric-looking values such as sort or maxNumber travel as text.
   */
  public static class QuestionnaireParamDetail {
    private String content;
    public String getContent() { return content; }
    public void setContent(String setterArg) { this.content = setterArg; }

    private String sort;
    public String getSort() { return sort; }
    public void setSort(String setterArg) { this.sort = setterArg; }

    private List<String> array;
    public List<String> getArray() { return array; }
    public void setArray(List<String> setterArg) { this.array = setterArg; }

    private String value;
    public String getValue() { return value; }
    public void setValue(String setterArg) { this.value = setterArg; }

    private String questionType;
    public String getQuestionType() { return questionType; }
    public void setQuestionType(String setterArg) { this.questionType = setterArg; }

    private Long questionId;
    public Long getQuestionId() { return questionId; }
    public void setQuestionId(Long setterArg) { this.questionId = setterArg; }

    private String answer;
    public String getAnswer() { return answer; }
    public void setAnswer(String setterArg) { this.answer = setterArg; }

    private String questionParamName;
    public String getQuestionParamName() { return questionParamName; }
    public void setQuestionParamName(String setterArg) { this.questionParamName = setterArg; }

    private String a;
    public String getA() { return a; }
    public void setA(String setterArg) { this.a = setterArg; }

    private String b;
    public String getB() { return b; }
    public void setB(String setterArg) { this.b = setterArg; }

    private String c;
    public String getC() { return c; }
    public void setC(String setterArg) { this.c = setterArg; }

    private String d;
    public String getD() { return d; }
    public void setD(String setterArg) { this.d = setterArg; }

    private String e;
    public String getE() { return e; }
    public void setE(String setterArg) { this.e = setterArg; }

    private String f;
    public String getF() { return f; }
    public void setF(String setterArg) { this.f = setterArg; }

    private String parentId;
    public String getParentId() { return parentId; }
    public void setParentId(String setterArg) { this.parentId = setterArg; }

    private String paramSort;
    public String getParamSort() { return paramSort; }
    public void setParamSort(String setterArg) { this.paramSort = setterArg; }

    private String compareId;
    public String getCompareId() { return compareId; }
    public void setCompareId(String setterArg) { this.compareId = setterArg; }

    private String maxNumber;
    public String getMaxNumber() { return maxNumber; }
    public void setMaxNumber(String setterArg) { this.maxNumber = setterArg; }

    private String necessary;
    public String getNecessary() { return necessary; }
    public void setNecessary(String setterArg) { this.necessary = setterArg; }

    private String childrenId;
    public String getChildrenId() { return childrenId; }
    public void setChildrenId(String setterArg) { this.childrenId = setterArg; }

    private String compareType;
    public String getCompareType() { return compareType; }
    public void setCompareType(String setterArg) { this.compareType = setterArg; }

    private String keyboardType;
    public String getKeyboardType() { return keyboardType; }
    public void setKeyboardType(String setterArg) { this.keyboardType = setterArg; }

    private String questionParam;
    public String getQuestionParam() { return questionParam; }
    public void setQuestionParam(String setterArg) { this.questionParam = setterArg; }

    /**
     * fromMap looks up the same literal keys, so a key changed in one method but not the other
     * reads back as null.
     */
    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("content", content);
      toMapResult.put("sort", sort);
      toMapResult.put("array", array);
      toMapResult.put("value", value);
      toMapResult.put("questionType", questionType);
      toMapResult.put("questionId", questionId);
      toMapResult.put("answer", answer);
      toMapResult.put("questionParamName", questionParamName);
      toMapResult.put("a", a);
      toMapResult.put("b", b);
      toMapResult.put("c", c);
      toMapResult.put("d", d);
      toMapResult.put("e", e);
      toMapResult.put("f", f);
      toMapResult.put("parentId", parentId);
      toMapResult.put("paramSort", paramSort);
      toMapResult.put("compareId", compareId);
      toMapResult.put("maxNumber", maxNumber);
      toMapResult.put("necessary", necessary);
      toMapResult.put("childrenId", childrenId);
      toMapResult.put("compareType", compareType);
      toMapResult.put("keyboardType", keyboardType);
      toMapResult.put("questionParam", questionParam);
      return toMapResult;
    }

    static QuestionnaireParamDetail fromMap(Map<String, Object> map) {
      QuestionnaireParamDetail fromMapResult = new QuestionnaireParamDetail();
      fromMapResult.content = (String)map.get("content");
      fromMapResult.sort = (String)map.get("sort");
      // A list of strings decodes as a plain list, so no per-element conversion is needed.
      fromMapResult.array = (List<String>)map.get("array");
      fromMapResult.value = (String)map.get("value");
      fromMapResult.questionType = (String)map.get("questionType");
            Object questionIdObj = map.get("questionId");
      // Widened to Long like QuestionnaireInfo's numeric fields; an Integer 42 becomes 42L.
      fromMapResult.questionId = questionIdObj == null ? null : (questionIdObj instanceof Integer) ? (Integer)questionIdObj : (Long)questionIdObj;
      fromMapResult.answer = (String)map.get("answer");
      fromMapResult.questionParamName = (String)map.get("questionParamName");
      fromMapResult.a = (String)map.get("a");
      fromMapResult.b = (String)map.get("b");
      fromMapResult.c = (String)map.get("c");
      fromMapResult.d = (String)map.get("d");
      fromMapResult.e = (String)map.get("e");
      fromMapResult.f = (String)map.get("f");
      fromMapResult.parentId = (String)map.get("parentId");
      fromMapResult.paramSort = (String)map.get("paramSort");
      fromMapResult.compareId = (String)map.get("compareId");
      fromMapResult.maxNumber = (String)map.get("maxNumber");
      fromMapResult.necessary = (String)map.get("necessary");
      fromMapResult.childrenId = (String)map.get("childrenId");
      fromMapResult.compareType = (String)map.get("compareType");
      fromMapResult.keyboardType = (String)map.get("keyboardType");
      fromMapResult.questionParam = (String)map.get("questionParam");
      return fromMapResult;
    }
  }

  /**
   * Record returned from getAnsweredQuestionnaireData under tag 128 in HostSfaApiCodec. Unlike
   * QuestionnaireParamDetail, questionId is a String here and necessary is a Boolean, so the two
   * types are not interchangeable on the wire.
   */
  public static class QuestionnaireFeedback {
    private String questionContent;
    public String getQuestionContent() { return questionContent; }
    public void setQuestionContent(String setterArg) { this.questionContent = setterArg; }

    private String questionId;
    public String getQuestionId() { return questionId; }
    public void setQuestionId(String setterArg) { this.questionId = setterArg; }

    private String answer;
    public String getAnswer() { return answer; }
    public void setAnswer(String setterArg) { this.answer = setterArg; }

    private List<String> imgs;
    public List<String> getImgs() { return imgs; }
    public void setImgs(List<String> setterArg) { this.imgs = setterArg; }

    private Boolean necessary;
    public Boolean getNecessary() { return necessary; }
    public void setNecessary(Boolean setterArg) { this.necessary = setterArg; }

    private Boolean viewIsVisible;
    public Boolean getViewIsVisible() { return viewIsVisible; }
    public void setViewIsVisible(Boolean setterArg) { this.viewIsVisible = setterArg; }

    private String questionType;
    public String getQuestionType() { return questionType; }
    public void setQuestionType(String setterArg) { this.questionType = setterArg; }

    private String compareId;
    public String getCompareId() { return compareId; }
    public void setCompareId(String setterArg) { this.compareId = setterArg; }

    private String compareType;
    public String getCompareType() { return compareType; }
    public void setCompareType(String setterArg) { this.compareType = setterArg; }

    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("questionContent", questionContent);
      toMapResult.put("questionId", questionId);
      toMapResult.put("answer", answer);
      toMapResult.put("imgs", imgs);
      toMapResult.put("necessary", necessary);
      toMapResult.put("viewIsVisible", viewIsVisible);
      toMapResult.put("questionType", questionType);
      toMapResult.put("compareId", compareId);
      toMapResult.put("compareType", compareType);
      return toMapResult;
    }

    static QuestionnaireFeedback fromMap(Map<String, Object> map) {
      QuestionnaireFeedback fromMapResult = new QuestionnaireFeedback();
      fromMapResult.questionContent = (String)map.get("questionContent");
      fromMapResult.questionId = (String)map.get("questionId");
      fromMapResult.answer = (String)map.get("answer");
      fromMapResult.imgs = (List<String>)map.get("imgs");
      // Boolean keys are cast directly, so a missing key yields null rather than false.
      fromMapResult.necessary = (Boolean)map.get("necessary");
      fromMapResult.viewIsVisible = (Boolean)map.get("viewIsVisible");
      fromMapResult.questionType = (String)map.get("questionType");
      fromMapResult.compareId = (String)map.get("compareId");
      fromMapResult.compareType = (String)map.get("compareType");
      return fromMapResult;
    }
  }
  /**
   * Codec for the HostSfaApi channels that adds four custom types on top of StandardMessageCodec.
   * Tags 128 to 131 sit above the range StandardMessageCodec uses for its own types, so built-in
   * values still fall through to the superclass.
   */
  private static class HostSfaApiCodec extends StandardMessageCodec {
    public static final HostSfaApiCodec INSTANCE = new HostSfaApiCodec();
    /**
     * The tag byte arrives signed, so (byte)128 is -128 and (byte)131 is -125; the casts make the
     * cases match the bytes that stream.write(128) through stream.write(131) produced. After the
     * tag, readValue decodes the following map, including any nested tagged objects, before
     * fromMap converts it.
     */
    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      switch (type) {
        case (byte)128:     
          return QuestionnaireFeedback.fromMap((Map<String, Object>) readValue(buffer));
        case (byte)129:     
          return QuestionnaireInfo.fromMap((Map<String, Object>) readValue(buffer));
        case (byte)130:     
          return QuestionnaireParam.fromMap((Map<String, Object>) readValue(buffer));
        case (byte)131:     
          return QuestionnaireParamDetail.fromMap((Map<String, Object>) readValue(buffer));
        default:      
          return super.readValueOfType(type, buffer);
      
      }
    }
    /**
     * The four classes are unrelated, so at most one check matches. Each branch writes its tag and
     * then its map, and that map recurses through this same method, so nested lists of
     * QuestionnaireParam or QuestionnaireParamDetail are tagged too.
     */
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value)     {
      if (value instanceof QuestionnaireFeedback) {
        stream.write(128);
        writeValue(stream, ((QuestionnaireFeedback) value).toMap());
      } else 
      if (value instanceof QuestionnaireInfo) {
        stream.write(129);
        writeValue(stream, ((QuestionnaireInfo) value).toMap());
      } else 
      if (value instanceof QuestionnaireParam) {
        stream.write(130);
        writeValue(stream, ((QuestionnaireParam) value).toMap());
      } else 
      if (value instanceof QuestionnaireParamDetail) {
        stream.write(131);
        writeValue(stream, ((QuestionnaireParamDetail) value).toMap());
      } else 
{
        // Everything else, including the maps and lists produced by the branches above, uses the
        // standard encoding.
        super.writeValue(stream, value);
      }
    }
  }

  /** Handler of messages from Flutter.*/
  public interface HostSfaApi {

    /**
     * Receives the first element of the argument list as a non-null String; the handler replies
     * with a null result once this returns.
     */
    void toast(String message);

    /**
     * Called with a decoded, non-null QuestionnaireInfo; the returned Boolean, which may be null,
     * is sent back as "result".
     */
    Boolean fillQuestionnaireData(QuestionnaireInfo info);

    /**
     * Takes no arguments; the returned list is encoded element by element, each
     * QuestionnaireFeedback under tag 128.
     */
    List<QuestionnaireFeedback> getAnsweredQuestionnaireData();

    /**
     * Takes no arguments; its Boolean is returned as "result".
     */
    Boolean checkAnsweredQuestionnaireData();

    /**
     * The handler decodes a QuestionnaireParam argument, passes it here and replies with a null
     * result.
     */
    void _forceQuestionnaireParam(QuestionnaireParam param);

    /**
     * Follows the same pattern for a QuestionnaireParamDetail argument on its own channel name.
     */
    void _forceQuestionnaireParamDetail(QuestionnaireParamDetail detail);

    /** The codec used by HostSfaApi. */
    static MessageCodec<Object> getCodec() {
      // Shared singleton; every HostSfaApi channel uses it, so tags 128 to 131 decode to the same
      // classes on each one.
      return HostSfaApiCodec.INSTANCE;
    }

    /** Sets up an instance of `HostSfaApi` to handle messages through the `binaryMessenger`. */
    static void setup(BinaryMessenger binaryMessenger, HostSfaApi api) {
      {
        // Each of the six blocks builds its own channel on the same messenger and codec. A null
        // api clears the handler instead of registering one, so setup(messenger, null) unregisters
        // all six channels. A new interface method needs a matching block and channel name.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.HostSfaApi.toast", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // The incoming message is the argument list; position 0 holds the single argument.
              ArrayList<Object> args = (ArrayList<Object>) message;
              String messageArg = (String)args.get(0);
              // A null argument becomes an error reply instead of reaching the host code.
              if (messageArg == null) {
                throw new NullPointerException("messageArg unexpectedly null.");
              }
              api.toast(messageArg);
              wrapped.put("result", null);
            }
            catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            // Called once per message, after either the try or the catch has filled the map.
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.HostSfaApi.fillQuestionnaireData", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              QuestionnaireInfo infoArg = (QuestionnaireInfo)args.get(0);
              if (infoArg == null) {
                throw new NullPointerException("infoArg unexpectedly null.");
              }
              // A null return is passed through unchanged as the result value.
              Boolean output = api.fillQuestionnaireData(infoArg);
              wrapped.put("result", output);
            }
            catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.HostSfaApi.getAnsweredQuestionnaireData", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // No arguments are read here, so the incoming message content is ignored.
              List<QuestionnaireFeedback> output = api.getAnsweredQuestionnaireData();
              wrapped.put("result", output);
            }
            catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.HostSfaApi.checkAnsweredQuestionnaireData", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // As with getAnsweredQuestionnaireData, the message content is not read.
              Boolean output = api.checkAnsweredQuestionnaireData();
              wrapped.put("result", output);
            }
            catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.HostSfaApi._forceQuestionnaireParam", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The argument must already have been decoded by tag 130; anything else fails this
              // cast with a ClassCastException, which the catch reports as an error.
              QuestionnaireParam paramArg = (QuestionnaireParam)args.get(0);
              if (paramArg == null) {
                throw new NullPointerException("paramArg unexpectedly null.");
              }
              api._forceQuestionnaireParam(paramArg);
              wrapped.put("result", null);
            }
            catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.HostSfaApi._forceQuestionnaireParamDetail", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              // Requires tag 131 on the argument in the same way.
              QuestionnaireParamDetail detailArg = (QuestionnaireParamDetail)args.get(0);
              if (detailArg == null) {
                throw new NullPointerException("detailArg unexpectedly null.");
              }
              api._forceQuestionnaireParamDetail(detailArg);
              wrapped.put("result", null);
            }
            catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
    }
  }
  /**
   * Codec for FlutterSfaApi with SfaExtArgs as its only custom type. Its tag 128 does not clash
   * with HostSfaApiCodec's tag 128 because each channel uses a single codec.
   */
  private static class FlutterSfaApiCodec extends StandardMessageCodec {
    public static final FlutterSfaApiCodec INSTANCE = new FlutterSfaApiCodec();
    /**
     * (byte)128 equals -128, which matches the byte written by stream.write(128) for SfaExtArgs.
     */
    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      switch (type) {
        case (byte)128:     
          return SfaExtArgs.fromMap((Map<String, Object>) readValue(buffer));
        default:      
          return super.readValueOfType(type, buffer);
      
      }
    }
    /**
     * SfaExtArgs.toMap runs during this write, so a null pageType fails at encoding time.
     */
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value)     {
      if (value instanceof SfaExtArgs) {
        stream.write(128);
        writeValue(stream, ((SfaExtArgs) value).toMap());
      } else 
{
        super.writeValue(stream, value);
      }
    }
  }

  /** Flutter messages that can be called from Java.*/
  public static class FlutterSfaApi {
    /**
     * Messenger for every outgoing call, fixed at construction.
     */
    private final BinaryMessenger binaryMessenger;
    public FlutterSfaApi(BinaryMessenger argBinaryMessenger){
      this.binaryMessenger = argBinaryMessenger;
    }
    /**
     * Callback passed to each outgoing call; fillDataWithArgs always hands it null.
     */
    public interface Reply<T> {
      void reply(T reply);
    }
    /** The codec used by FlutterSfaApi. */
    static MessageCodec<Object> getCodec() {
      return FlutterSfaApiCodec.INSTANCE;
    }

    /**
     * Wraps argsArg in a one-element list, the same argument-list shape the HostSfaApi handlers
     * read at index 0. A new channel is created on every call. The callback fires with null
     * whenever a reply arrives, and channelReply itself is discarded.
     */
    public void fillDataWithArgs(SfaExtArgs argsArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterSfaApi.fillDataWithArgs", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(argsArg)), channelReply -> {
        callback.reply(null);
      });
    }
  }
  /**
   * Page selector sent inside SfaExtArgs as its index.
   */
  public enum PageType {
    GiftReport(0),
    ReplenishManage(1);

    /**
     * Wire value for the constant. fromMap indexes values() with it, so it must equal the
     * declaration position: 0 for GiftReport, 1 for ReplenishManage.
     */
    private int index;
    private PageType(final int index) {
      this.index = index;
    }
  }
}
