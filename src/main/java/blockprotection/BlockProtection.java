/*
 * Records each placed block in an SQLite table with its placer's name and position, and on
 * destruction lets only that placer or an admin remove a recorded block. onEnable registers the
 * plugin as its own event listener and creates the tables. Each handler opens its own connection
 * to the same database file under the plugin path and closes it when finished. Place and destroy
 * share one lookup key, a comma-joined string of block and chunk coordinates, so a destroy finds
 * the rows written by earlier placements at that spot.
 */
package blockprotection;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.risingworld.api.Plugin;
import net.risingworld.api.database.Database;
import net.risingworld.api.events.EventMethod;
import net.risingworld.api.events.Listener;
import net.risingworld.api.events.player.PlayerConnectEvent;
import net.risingworld.api.events.player.PlayerEnterWorldpartEvent;
import net.risingworld.api.events.player.PlayerSpawnEvent;
import net.risingworld.api.events.player.world.PlayerDestroyBlockEvent;
import net.risingworld.api.events.player.world.PlayerPlaceBlockEvent;
import net.risingworld.api.objects.Player;

public class BlockProtection extends Plugin implements Listener{

    public static void main(String[] args) {
    }

    @Override
    public void onEnable() {
        this.registerEventListener(this);
        System.out.println("Chest plugin loaded successfully!");
        
        // Try-with-resources closes this setup connection once both statements run; IF NOT EXISTS
        // lets the plugin restart without failing or discarding stored rows.
        try (Database db = this.getSQLiteConnection(this.getPath()+"/database.db")) {
            db.execute("CREATE TABLE IF NOT EXISTS `Blocks` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PlayerName` VARCHAR(64), `BlockID` INTEGER, `Location` INTEGER, `Group` VARCHAR(64), `Password` VARCHAR(64), `Protected` VARCHAR(64));");
            db.execute("CREATE TABLE IF NOT EXISTS `Groups` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PlayerName` VARCHAR(64), `Group` VARCHAR(64), `Password` VARCHAR(64));");
        }
        
    }

    @Override
    public void onDisable() {
    }

    public void onPlayerConnectEvent(PlayerConnectEvent event) {
    }
    
    public void onPlayerEnterWorldpartEvent(PlayerEnterWorldpartEvent event){
    }
    
    @EventMethod
    public void onPlayerSpawnEvent(PlayerSpawnEvent event) throws SQLException{
        final Player player = event.getPlayer();
        final String Playername = player.getName();
        
         // Asks the server to report this player's object interactions; it is set again on every
         // spawn.
         player.setListenForObjectInteractions(true);
        
        player.sendTextMessage("Welcome "+Playername+"!");
        
        if(player.isAdmin()){
        player.sendTextMessage("As an Admin you are incharge of all Blocks for help type /bp");
        }
        
        // This connection is closed by hand below, only after the result set's try block has
        // closed the query.
        Database db = this.getSQLiteConnection(this.getPath()+"/database.db");
        // single quotes are doubled so the name stays inside the SQL string literal
        try (ResultSet result = db.executeQuery("SELECT * FROM `Blocks` WHERE `PlayerName` == '"+Playername.replace("'", "''")+"' ")) {
                    // No row means the player has no recorded placements, so only such players get
                    // the help hint.
                    if(!result.next()){
                        player.sendTextMessage("hey "+Playername+" Welcome, you may not know but this server Runs Morrowfen's Block protection plugin, for more help type in the chat /bp");
                      
                    }
        }
        db.close();
    }
    
    @EventMethod
    public void onPlayerPlaceBlock(PlayerPlaceBlockEvent evt) throws SQLException{
        final Player player = evt.getPlayer();
        final String Playername = player.getName();
        final int bx = evt.getBlockPositionX();
        final int by = evt.getBlockPositionY();
        final int bz = evt.getBlockPositionZ();
        final int cx = evt.getChunkPositionX();
        final int cy = evt.getChunkPositionY();
        final int cz = evt.getChunkPositionZ();
        final int BlockID = evt.getBlockID();
        // For block 3,10,7 in chunk 1,0,-2 the key is "3,10,7,1,0,-2"; the destroy handler builds
        // the same string, so the two formats must stay identical.
        String locat = ""+bx+","+by+","+bz+","+cx+","+cy+","+cz;
       
        Database db = this.getSQLiteConnection(this.getPath()+"/database.db");
        
        // Every placement inserts a new row with Group and Password left null and Protected set to
        // 'locked', so repeated placements at one position add more rows with the same key.
        db.executeUpdate("INSERT INTO `Blocks` (PlayerName, BlockID, Location, Protected) VALUES ('"+Playername.replace("'", "''")+"','"+BlockID+"','"+locat+"','locked');");
        db.close();
        
        // The digits are joined without separators, so the coordinates above print as "310710-2".
        player.sendTextMessage("you placed block id "+bx+by+bz+cx+cy+cz);
        
    }
    
    
    @EventMethod
    public void onPlayerDestroyBlock(PlayerDestroyBlockEvent evt) throws SQLException {
        final Player player = evt.getPlayer();
        final String Playername = player.getName();
        final int bx = evt.getBlockPositionX();
        final int by = evt.getBlockPositionY();
        final int bz = evt.getBlockPositionZ();
        final int cx = evt.getChunkPositionX();
        final int cy = evt.getChunkPositionY();
        final int cz = evt.getChunkPositionZ();
        String locat = ""+bx+","+by+","+bz+","+cx+","+cy+","+cz;
        Database db = this.getSQLiteConnection(this.getPath()+"/database.db");
        // The match is on the exact key string; a block with no row is treated as unowned and
        // anyone may remove it.
        ResultSet result = db.executeQuery("SELECT * FROM `Blocks` WHERE `Location` = '"+locat+"'");
        try {
            if(!result.next()){
                evt.setCancelled(false);
                player.sendTextMessage("block removed");
            }else{
                
                ResultSet result1 = db.executeQuery("SELECT * FROM `Blocks` WHERE `Location` = '"+locat+"'");
                try {
                    if (!result1.next()) {
                    } else {
                       // The owner is read from the first matching row only.
                       String Owner = result1.getString("PlayerName");
                       if(player.isAdmin()){
                          evt.setCancelled(false);
                          // Deleting by key removes every row for this position, including
                          // duplicates from repeated placements.
                          db.executeUpdate("DELETE FROM Blocks WHERE Location='"+locat+"'");
                          player.sendTextMessage("you removed block id "+bx+by+bz+cx+cy+cz+" Owner "+Owner);
                       }else{
                           // String.equals makes the owner check case-sensitive; a mismatch
                           // cancels the event, so the block stays and its row is kept.
                           if(!Playername.equals(Owner)){
                               evt.setCancelled(true);
                               player.sendTextMessage("you cannot remove block id "+bx+by+bz+cx+cy+cz+" Owner "+Owner);
                           
                           }else{
                
                           evt.setCancelled(false);
                           db.executeUpdate("DELETE FROM Blocks WHERE Location='"+locat+"'");
                           player.sendTextMessage("you removed block id "+bx+by+bz+cx+cy+cz+" Owner "+Owner);
                
                }
                       }
                 }
                } finally {
                    result1.close();
                }
                
            }
        } finally {
            // The finally block closes the outer result and the connection even when a query or
            // update throws.
            result.close();
            db.close();
        }
    }
       
}
