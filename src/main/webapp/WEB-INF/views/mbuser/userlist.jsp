<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>移动用户列表</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>移动用户列表</h3>
<form id="q" onsubmit="load(1); return false">
	用户ID <input name="userId" size="8"> 游戏ID号 <input name="gameId" size="8"> 昵称 <input name="nickName" size="8"> 注册IP <input name="regIP" size="12">
	游戏 <select name="kindid" class="game"><option value="">全部</option></select><br>
	渠道 <input name="unionId" size="4"> 子渠道 <input name="childUnionId" size="4">
	商务渠道 <select name="bizChannelId" class="bc"><option value="">全部</option></select>
	注册日期 <input name="startDate" size="10" placeholder="yyyy-MM-dd"> - <input name="endDate" size="10" placeholder="yyyy-MM-dd">
	排序 <select name="sort"><option value="">默认</option><option value="regTimerFormat">注册时间</option><option value="childNameWithId">子渠道</option></select>
	<select name="order"><option value="desc">降序</option><option value="asc">升序</option></select>
	<button>查询</button>
</form>
<table border="1" id="list">
	<thead><tr><th>用户ID</th><th>游戏ID号</th><th>账号</th><th>昵称</th><th>注册IP</th><th>注册时间</th><th>渠道</th><th>子渠道</th><th>机器码</th><th>最后登录IP</th><th>登录次数</th><th>游戏时长</th><th>经验</th></tr></thead>
	<tbody></tbody>
</table>
<p>共 <span id="total">0</span> 条 <button onclick="load(page - 1)">上一页</button> 第 <span id="pageNo">1</span> 页 <button onclick="load(page + 1)">下一页</button></p>
<script>
var page = 1;
$.getJSON(ctx + '/mbuser/initpage', function (r) {
	$.each(r.game, function (i, g) { $('.game').append($('<option>').val(g.kindid).text(g.gameText)); });
	$.each(r.bc, function (i, b) { $('.bc').append($('<option>').val(b.bizChannelId).text(b.bizChannelName)); });
});
function load(p) {
	if (p < 1) { return; }
	var params = formData('#q');
	params.page = p; params.rows = 15;
	$.post(ctx + '/mbuser/query', params, function (r) {
		page = p;
		$('#total').text(r.total); $('#pageNo').text(p);
		var tb = $('#list tbody').empty();
		$.each(r.rows, function (i, u) {
			$('<tr>').append($.map(['userId', 'gameId', 'account', 'nickName', 'regIP', 'regTimerFormat', 'unionNameWithId', 'childNameWithId',
				'machineSerial', 'lastIP', 'logonNumber', 'playtimeCount', 'experience'],
				function (k) { return $('<td>').text(u[k] == null ? '' : u[k])[0]; })).appendTo(tb);
		});
	}, 'json');
}
load(1);
</script>
</body>
</html>
