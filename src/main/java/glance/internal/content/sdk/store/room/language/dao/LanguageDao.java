/*
 * Declares reads and writes of stored languages, addressed by ISO code, by long id or by name. The
 * list getters return a raw ArrayList, so callers cast each element themselves. Several update
 * methods take both a long id and a code, changing the name, code, priority, visibility, icon or
 * enabled flag.
 */
package glance.internal.content.sdk.store.room.language.dao;

import android.net.Uri;

import glance.internal.content.sdk.store.room.language.entity.LanguageEntity;

import java.util.ArrayList;

public interface LanguageDao {

  public ArrayList getLanguages();

  public ArrayList getEnabledLanguages();

  public ArrayList getDefaultLanguages();

  public LanguageEntity getLanguageByCode(String isoCode);

  public LanguageEntity getLanguageById(long id);

  public LanguageEntity getLanguageByLanguageName(String name);

  public ArrayList getAllLanguages();

  public void insertLanguage(LanguageEntity languageEntity);

  public Boolean getLanguageStatus(String isoCode);

  public void enableDisableLanguage(String isoCode, boolean status);

  void update(LanguageEntity language);

  void removeEntryWithConditionCheckCode(long languageId, String newLanguageCode);

  void updateLanguageWithId(long languageId, String name);

  void updateLanguageCodeWithId(long languageId, String newLanguageCode);

  void updateLanguageWithIdSwipe(int priority, String isoCode, long languageId);

  void updateLanguageWithIdShow(long languageId, String isoCode, boolean display);

  void updateIconWithUri(String newLanguageCode, Uri iconUri, long languageId);

  /**
   * Here the enabled value is a boxed Long, not a boolean as in enableDisableLanguage.
   */
  void updateEnableWithStatus(String newLanguageCode, Long enabled, long languageId);
}
