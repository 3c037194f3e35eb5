/*
 * Contract for a local cache of ordering data: channels, a config map, categories, recommended
 * goods, goods per category, recently searched goods, a discounts flag, SmartInfo and two remark
 * lists. Most kinds of data have a save or set call paired with a get, and separate calls remove
 * one category's goods, every category's goods, the recommended goods or the cache as a whole.
 */
package app.zenneria;

import com.brisatix.smart.order.model.SmartInfo;
import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.model.dto.channel.ChannelDTO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;

import java.util.List;
import java.util.Map;

public interface SmartOrderCache {

  List<ChannelDTO> getChannels();

  Map<String, String> getConfigMap();

  List<CategoryDTO> getCategories();

  List<GoodsDTO> getRecommendGoods();

  /**
   * Returns the goods stored for the given category id.
   */
  List<GoodsDTO> getGoodsByCategory(String categoryId);

  void clearGoodsByCategory();

  void removeGoodsByCategory(String categoryId);

  /**
   * Adds one goods entry to the search history that getSearchGoods reads back.
   */
  void addSearchGoods(GoodsDTO dto);

  List<GoodsDTO> getSearchGoods();

  void saveChannels(List<ChannelDTO> channelDTOList);

  void saveConfigMap(Map<String, String> configMap);

  void setDiscounts(boolean discounts);

  boolean isDiscounts();

  void saveCategories(List<CategoryDTO> categoryDTOList);

  void saveRecommendGoods(List<GoodsDTO> goodsDTOList);

  void saveGoodsByCategory(List<GoodsDTO> goodsDTOList, String categoryId);

  public void saveSmartInfo(SmartInfo smartInfo);

  public SmartInfo getSmartInfo();

  void clearCache();

  void clearRecommendGoods();

  void saveRemarks(List<String> remarks);

  void saveLocalRemarks(List<String> remarks);

  List<String> getLocalRemarks();

  List<String> getRemarks();
}
