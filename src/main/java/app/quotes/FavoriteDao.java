package app.quotes;

/**
 * Favorites access type; its methods are declared only on FavoriteDaoImpl.
 */
public interface FavoriteDao {



}
