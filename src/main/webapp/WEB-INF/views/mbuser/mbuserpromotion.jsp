<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>商务渠道日统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>商务渠道日统计</h3>
<form id="q" onsubmit="query(); return false">
	日期 <input name="sdate" size="10" placeholder="yyyy-MM-dd（默认今天）"> <button>查询</button>
</form>
<table border="1" id="list">
	<thead><tr><th>商务渠道ID</th><th>商务渠道</th><th>注册</th><th>充值笔数</th><th>充值金额</th></tr></thead>
	<tbody></tbody>
</table>
<script>
function query() {
	postJson('mbuser/mbuserpromotion', formData('#q'), function (list) {
		var tb = $('#list tbody').empty();
		if (!list) { alert('查询失败'); return; }
		$.each(list, function (i, s) {
			$('<tr>').append($('<td>').text(s.bizChannelId), $('<td>').text(s.bizChannelName), $('<td>').text(s.numb),
				$('<td>').text(s.payNum), $('<td>').text(s.payAmount)).appendTo(tb);
		});
	});
}
query();
</script>
</body>
</html>
