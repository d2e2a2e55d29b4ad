<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>机型统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>注册机型统计</h3>
<form id="q" onsubmit="query(); return false">
	日期 <input name="sdate" size="10" placeholder="yyyy-MM-dd（默认今天）">
	游戏 <select name="kindid" class="game"><option value="">全部</option></select>
	渠道 <input name="unid" size="4"> 子渠道 <input name="childunid" size="4">
	商务渠道 <select name="bizChannelId" class="bc"><option value="">全部</option></select>
	<button>查询</button>
</form>
<table border="1" id="list">
	<thead><tr><th>机型</th><th>注册数</th></tr></thead>
	<tbody></tbody>
</table>
<script>
$.getJSON(ctx + '/mbuser/initpage', function (r) {
	$.each(r.game, function (i, g) { $('.game').append($('<option>').val(g.kindid).text(g.gameText)); });
	$.each(r.bc, function (i, b) { $('.bc').append($('<option>').val(b.bizChannelId).text(b.bizChannelName)); });
});
function query() {
	var o = formData('#q');
	$.each(o, function (k, v) { if (v === '') { delete o[k]; } });
	postJson('mbuser/mbtypeStatis', o, function (r) {
		var tb = $('#list tbody').empty();
		if (!r.rows) { alert('查询失败'); return; }
		$.each(r.rows, function (i, s) { $('<tr>').append($('<td>').text(s.dateid), $('<td>').text(s.numb)).appendTo(tb); });
	});
}
query();
</script>
</body>
</html>
