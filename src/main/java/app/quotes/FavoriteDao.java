package app.quotes;

import java.util.List;

/**
 * Favorites access type; FavoriteDaoImpl implements it over table favoritelist.
 */
public interface FavoriteDao {

    void insert(FavoriteEntry item);

    void delete(FavoriteEntry item);

    int countById(int id);

    List<FavoriteEntry> getFavoriteData();
}
