<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>玩家反馈（正式库）</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>玩家反馈（正式库 mb_appitfservice）</h3>
<form id="q" onsubmit="load(1); return false">
	玩家ID <input name="userid" size="8"> 游戏 <select name="kindid" class="games"><option value="">全部</option></select> <button>查询</button>
</form>
<table border="1" id="list">
	<thead><tr><th>ID</th><th>玩家ID</th><th>游戏</th><th>联系方式</th><th>问题</th><th>图片</th><th>提交时间</th><th>答复</th><th>客服</th><th>回复时间</th><th>设备</th><th>系统</th></tr></thead>
	<tbody></tbody>
</table>
<p>共 <span id="total">0</span> 条 <button onclick="load(page - 1)">上一页</button> 第 <span id="pageNo">1</span> 页 <button onclick="load(page + 1)">下一页</button></p>
<script>
var page = 1;
function fmt(ms) {
	if (ms == null) { return ''; }
	var d = new Date(ms), p = function (n) { return (n < 10 ? '0' : '') + n; };
	return d.getFullYear() + '-' + p(d.getMonth() + 1) + '-' + p(d.getDate()) + ' ' + p(d.getHours()) + ':' + p(d.getMinutes()) + ':' + p(d.getSeconds());
}
$.getJSON(ctx + '/games/listall', function (list) {
	$.each(list, function (i, g) { $('.games').append($('<option>').val(g.id).text(g.text)); });
});
function load(p) {
	if (p < 1) { return; }
	var params = formData('#q');
	params.page = p; params.rows = 10;
	$.post(ctx + '/guestbook/query_pro', params, function (r) {
		page = p;
		$('#total').text(r.total); $('#pageNo').text(p);
		var tb = $('#list tbody').empty();
		$.each(r.rows, function (i, g) {
			$('<tr>').append($('<td>').text(g.id), $('<td>').text(g.userid), $('<td>').text(g.gameText || g.kindid),
				$('<td>').text(g.linkman || ''), $('<td>').text(g.question || ''),
				$('<td>').append(g.image ? $('<a target="_blank">').attr('href', g.image).text('查看') : ''),
				$('<td>').text(fmt(g.collectdate)), $('<td>').text(g.answer || ''), $('<td>').text(g.answercs || ''),
				$('<td>').text(fmt(g.anwserdate)), $('<td>').text(g.mobileType || ''), $('<td>').text(g.os || '')).appendTo(tb);
		});
	}, 'json');
}
load(1);
</script>
</body>
</html>
