/*
 * Builds a display list of game servers by joining server rows with game names, and adds new
 * servers. getServerList reads games through GameService under gameloggerDBDS and then servers
 * under gameDBDS. It finishes by setting gameloggerDBDS, the same key that addServer sets.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dto.GameServerItemDto;
import com.k3k.unplat.entity.GameServerItem;
import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.service.GameServerService;
import com.k3k.unplat.service.payment.GameService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GameManageService {
	@Autowired
	private GameServerService gameServerService;
	@Autowired
	private GameService gameService;
	
	public List<GameServerItemDto> getServerList(){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		List<GameServerItemDto> result = new ArrayList<GameServerItemDto>();
		List<Game> gameList = this.gameService.findAll();
		// Maps kindid to game text; if two games share a kindid, the later one replaces the
		// earlier one.
		Map<String, String> gameMap = new HashMap<String, String>();
		for(Game item : gameList){
			gameMap.put(item.getKindid(), item.getGameText());
		}
		MultipleDataSource.setDataSourceKey("gameDBDS");
		// -1 is passed as the kindid argument; GameServerService decides which servers that
		// selects.
		List<GameServerItem> serverList = this.gameServerService.getGameServerItemListByKindid(-1);
		for(GameServerItem item : serverList){
			GameServerItemDto dto = new GameServerItemDto();
			// The int kindid is turned into a string to match the map's keys, so a server whose
			// kind has no game gets a null description.
			dto.setGameDesc(gameMap.get(item.getKindid()+""));
			String roomdesc = "PC房间";
			if(item.getIsmbroom()){
				roomdesc = "手游房间";
			}
			dto.setRoomDesc(roomdesc);
			dto.setServerid(item.getServerid());
			dto.setRoomname(item.getRoomname());
			dto.setId(item.getId());
			result.add(dto);
		}
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return result;
	}
	
	public void addServer(GameServerItem item){
		// insertGameServerItem switches to gameDBDS itself, where getServerList reads servers.
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		this.gameServerService.insertGameServerItem(item);
	}
}
