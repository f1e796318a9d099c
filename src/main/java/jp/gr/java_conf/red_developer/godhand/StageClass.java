/*
 * Loads three comma-separated asset tables (stages, players, weapons) into lists of string rows at
 * construction and serves rows by index. Construction also overwrites the static maxima, so they
 * reflect the last StageClass built.
 */
package jp.gr.java_conf.red_developer.godhand;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class StageClass {
	public static int STAGE_MAX = 100;
	public static int PLAYER_MAX = 17;
	public static int WEAPON_MAX = 7;
	public static int PLAYER_UNLOCK;

	private ArrayList<String[]> stageList;
	private ArrayList<String[]> playerList;
	private ArrayList<String[]> weaponLst;
	private MainScene mainScene;

	/**
	 * ステージデータを取り出す
	 * 
	 * @param num
	 *            ステージNo
	 * @return ステージデータ
	 */
	public String[] getStageData(int num) {
		return stageList.get(num);
	}

	public String[] getPlayerData(int num) {
		return playerList.get(num);
	}

	public String[] getWeaponData(int num) {
		return weaponLst.get(num);
	}

	public StageClass(MainScene mainScene, int unlockCount) {
		this.mainScene = mainScene;
		
		stageList = new ArrayList<String[]>();
		String text = readText("stage.csv");
		setLines(text, stageList);
		// STAGE_MAX and PLAYER_MAX hold the last valid index, while WEAPON_MAX holds the row
		// count: a 101-row stage.csv gives STAGE_MAX 100.
		STAGE_MAX = stageList.size() - 1;

		playerList = new ArrayList<String[]>();
		text = readText("player.csv");
		setLines(text, playerList);
		PLAYER_MAX = playerList.size() - 1;
		PLAYER_UNLOCK = unlockCount;
		
		weaponLst = new ArrayList<String[]>();
		text = readText("weapon.csv");
		setLines(text, weaponLst);
		WEAPON_MAX = weaponLst.size();
	}

	/**
	 * テキストファイルを読み込む
	 * 
	 * @param filename
	 * @return String
	 */
	public String readText(String filename) {
		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();

		try {
			// アセットフォルダ内のファイルを読み込む
			AssetManager assetManager = mainScene.getBaseActivity().getAssets();
			InputStream inputStream = assetManager.open(filename);

			// ファイルをBufferedReaderで読み込む
			br = new BufferedReader(new InputStreamReader(inputStream, "sjis"));

			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			// 読み込めた分だけを返す
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {

			}
		}
		return sb.toString();
	}

	/**
	 * 文字列を行ごとに分割し、各行をカンマで区切ってリストに追加する
	 * 
	 * @param string
	 * @param array
	 */
	private void setLines(String string, ArrayList<String[]> array) {
		// split drops trailing empty strings, so a final newline adds no row and "a,b,," yields
		// two fields; an empty text still yields one row holding "", so an asset that cannot be
		// opened makes the matching maximum 0.
		String[] data = string.split("\n");
		for (int i = 0; i < data.length; i++) {
			String[] splits = data[i].split(",");
			array.add(splits);
		}
	}
}
