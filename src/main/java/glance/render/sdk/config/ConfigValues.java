package glance.render.sdk.config;

import glance.internal.sdk.config.FeedDynamicText;
import glance.internal.sdk.config.PermissionMeta;

import java.util.List;
import java.util.Set;

/**
 * Getters with boxed types (Boolean, Integer, Long) can represent an unset value, so callers
 * should null-check before unboxing. Primitive getters always yield a value.
 */
public interface ConfigValues {
  Boolean getSettingAlpha();
  void setSettingAlpha(boolean value);
  Long getSettingBravo();
  Boolean getSettingCharlie();
  /**
   * Boxed parameters let callers pass null; what null means is left to the implementation.
   */
  void setSettingDelta(Boolean value);
  void resetSettingDelta();
  boolean isSettingEcho();
  boolean isSettingFoxtrot();
  boolean isSettingGolf();
  void setSettingHotel(Boolean value);
  Boolean getSettingIndia();
  Integer getSettingJuliet();
  int getSettingKilo();
  void resetSettingKilo();
  void clearSettingLima();
  Integer getSettingMike();
  boolean isSettingNovember();
  String getSettingOscar();
  boolean isSettingPapa();
  boolean isSettingQuebec();
  Boolean getSettingRomeo();
  Integer getSettingSierra();
  int getSettingTango();
  void resetSettingTango();
  FeedDynamicText getFeatureUniform();
  int getSettingUniform();
  void clearSettingVictor();
  List<String> getSettingWhiskey();
  void clearSettingXray();
  boolean isSettingYankee();
  long getSettingZulu();
  void setSettingOne(String value);
  boolean isSettingTwo();
  int getSettingThree();
  boolean isSettingFour();
  void resetSettingFour();
  void clearSettingFive();
  void clearSettingSix();
  boolean isSettingSeven();
  Boolean getSettingEight();
  int getSettingNine();
  void setSettingTen(boolean value);
  void clearSettingEleven();
  int getSettingTwelve();
  Boolean getSettingThirteen();
  void setSettingFourteen(boolean value);
  void clearSettingFifteen();
  void clearSettingSixteen();
  boolean isSettingSeventeen();
  void clearSettingEighteen();
  boolean isSettingNineteen();
  int getSettingTwenty();
  void setSettingTwentyOne(Integer value);
  void setSettingTwentyTwo(String value);
  int getSettingTwentyThree();
  void setSettingTwentyFour(boolean value);
  /**
   * Looked up per permission name; a name with no stored entry may give no metadata.
   */
  PermissionMeta getPermissionMeta(String name);
  void setSettingTwentyFive(Set<String> value);
  void clearSettingTwentySix();
  boolean isSettingTwentySeven();
  FeedDynamicText getFeatureAlternate();
  /**
   * Keyed lookup returning a primitive, so an unknown key still yields some int.
   */
  int getSettingTwentyEight(String key);
  boolean isKeyboardAllowed();
  void setSettingTwentyNine(boolean value);
  void clearSettingThirty();
  int getSettingThirtyOne();
  int getSettingThirtyTwo();
  int getSettingThirtyThree();
  Boolean getSettingThirtyFour();
  int getSettingThirtyFive();
  void setSettingThirtySix(Long value);
  String getSettingThirtySeven();
  Boolean getSettingThirtyEight();
  void setSettingThirtyNine(Integer value);
  void setSettingForty(Boolean value);
  List<Integer> getSettingFortyOne();
  void setSettingFortyTwo(Integer value);
  void setSettingFortyThree(Integer value);
  FeedDynamicText getFeatureBravoAlt();
  FeedDynamicText getFeatureCharlieAlt();
  void setSettingFortyFour(boolean value);
  void clearSettingFortyFive();
  void clearSettingFortySix();
  boolean shouldShowAppOpenNudge();
  Boolean getSettingFortySeven();
  int getSettingFortyEight();
  Integer getSettingFortyNine();
  Integer getSettingFifty();
  void setSettingFiftyOne(boolean value);
  List<String> getSettingFiftyTwo();
  FeedDynamicText getFeatureDeltaAlt();
  Long getSettingFiftyThree();
  long getSettingFiftyFour();
  FeedDynamicText getFeatureEchoAlt();
  void clearSettingFiftyFive();
  void setSettingFiftySix(int value);
  int getSettingFiftySeven();
  boolean isSettingFiftyEight();
}
